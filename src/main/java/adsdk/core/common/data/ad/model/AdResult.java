/*
 * Empty model class with no fields or behavior of its own.
 */
package adsdk.core.common.data.ad.model;

public  class AdResult {
}
