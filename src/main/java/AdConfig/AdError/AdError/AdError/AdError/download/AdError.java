/*
 * An empty interface that declares no methods or constants.
 */
package AdConfig.AdError.AdError.AdError.AdError.download;

public interface AdError {


}
