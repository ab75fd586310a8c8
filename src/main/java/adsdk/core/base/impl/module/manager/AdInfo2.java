/*
 * Adds no members; all behaviour comes from the AdInfo2 it extends.
 */
package adsdk.core.base.impl.module.manager;

public class AdInfo2 extends adsdk.core.common.shared.internal.config.AdInfo2 {
}
