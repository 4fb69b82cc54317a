// Stand-in for the library class, not identified here, whose showing flag app.audio.DelegateHolder's
// isDisplayingPopup reads.
package util;

public abstract class PopupState {
    public boolean showing;
}
