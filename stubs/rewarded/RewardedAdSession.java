/** Stand-in for the ad-cache rewarded-ad show session (under the name the code uses; not served by any registry): only the members this project calls. */
package rewarded;

public class RewardedAdSession {
    public RewardListener listener;
}
