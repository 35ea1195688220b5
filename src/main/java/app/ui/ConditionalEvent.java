package app.ui;

/**
 * Something whose outcome can be asked for once it is done: getResult gives the object that
 * carries the outcome (Dispatcher, CropOverlay's listener).
 */
public interface ConditionalEvent {

    Object getResult();
}
