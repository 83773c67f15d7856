package app.normedex.ui;

import android.widget.Button;

/** A class to hold two buttons and a state value. */
public final class ButtonHolder {
  /** First button. */
  public Button first;

  /** Second button. */
  public Button second;

  /** State value, initially 0. */
  public int selection;

  /**
   * Constructs a ButtonHolder
   *
   * @param first first button
   * @param second second button
   */
  public ButtonHolder(Button first, Button second) {
    // selection always starts at 0. The fields are not final, so the buttons can be replaced
    // later.
    this.first = first;
    this.second = second;
    this.selection = 0;
  }
}
