// Stand-in for the library type, not identified here, that the merged hooks of app.util.AppUtils (handleEvent,
// onUpdate, onAdd) take; the code only passes it on.
package app.util;

public class Event {
}
