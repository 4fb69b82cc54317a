// Stand-in for androidx.core's TextDirectionHeuristicsCompat.TextDirectionAlgorithm, a private library
// interface that app.menu.ToolbarMenuCallback cannot reach; the code only null-checks it.
package app.menu;

/**
 * Lacks the library's checkRtl.
 */
public interface TextDirectionAlgorithm {
}
