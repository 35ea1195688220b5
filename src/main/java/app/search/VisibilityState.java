/*
 * Enumerates four visibility states for something being hidden or shown.
 */
package app.search;

public enum VisibilityState {
  HIDING,
  HIDDEN,
  SHOWING,
  SHOWN;

  private VisibilityState() {
  }
}
