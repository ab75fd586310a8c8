/*
 * Empty subclass of the shared EventMessage model under this package.
 */
package renbezo.lib.common.shared.support.event;

public class EventMessage extends adsdk.core.internal.common.base.model.EventMessage {
}
