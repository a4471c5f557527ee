/** Stand-in for the ad-cache rewarded-ad show task (invented name, not served by any registry): only the members this project calls. */
package rewarded;

public class RewardTask {
    public RewardListener listener;
}
