/*
 * Declares no fields or methods of its own.
 */
package ads.model;

public class AdResources {
}
