// Stand-in for a package-private Material component whose click handler ClickDispatcher's kind 1
// inlines; only the member called.
package app.listeners;

public interface Updater {
    void update();
}
