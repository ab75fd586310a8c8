/**
 * Empty class with no fields or methods, carrying no state or behavior.
 */
public class AdError {}
