package TelleLio.sdk.log;

public class Logger extends app.idcard.core.base.util.Logger {
}
