package app.normedex.ui;

import android.widget.Button;

/** A class to hold two buttons and a state value. */
public final class ButtonHolder {
  /** The square a piece moves from. */
  public Button from;

  /** The square a piece moves to. */
  public Button to;

  /** The move's priority for the computer, initially 0. */
  public int priority;

  /**
   * Constructs a ButtonHolder
   *
   * @param from the square a piece moves from
   * @param to the square a piece moves to
   */
  public ButtonHolder(Button from, Button to) {
    // priority always starts at 0. The fields are not final, so the buttons can be replaced
    // later.
    this.from = from;
    this.to = to;
    this.priority = 0;
  }
}
