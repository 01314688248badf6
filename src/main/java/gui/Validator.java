package gui;

/** Checks the text of a field as it is typed and when it is committed. */
public interface Validator {
  /** Gives the accepted value, or null; commit is false while the text is typed. */
  String validate(String input, boolean commit);
}
