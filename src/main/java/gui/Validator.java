package gui;

/** Checks the text of a field as it is typed and when it is committed. */
public interface Validator {
  /**
   * Checks input.
   *
   * @param input the field's text.
   * @param commit true when the text is being committed, false while it is typed.
   * @return the accepted value, or null if the input is not acceptable.
   */
  String validate(String input, boolean commit);
}
