/*
 * Empty options type that HttpResponse views receive at construction.
 */
package ads.video.view.ad;

public class AdOptions {
}
