package ad.sdk.core.core;

public class BaseRewardVideoAgent extends BaseInterstitialAgent {
}
