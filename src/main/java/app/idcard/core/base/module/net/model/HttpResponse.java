package app.idcard.core.base.module.net.model;

/** The anti-addiction server's answer handed to the service. */
public class HttpResponse {
}
