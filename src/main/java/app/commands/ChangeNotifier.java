package app.commands;

/** Tells the command list's views that results may have changed. */
final class ChangeNotifier implements Runnable {
  private final CommandList owner;

  ChangeNotifier(CommandList owner) {
    this.owner = owner;
  }

  @Override
  public final void run() {
    owner.notifyChanged();
  }
}
