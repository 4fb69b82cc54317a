// Stand-in for the listener type of the document reader's table view, a module that is not in this
// repository and that no registry serves.
package listener;

public interface TableViewListener {
}
