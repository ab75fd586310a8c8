/*
 * Declares an empty class with no fields or methods of its own.
 */
package app.tree.visit.model;

public class AdInfo {
}
