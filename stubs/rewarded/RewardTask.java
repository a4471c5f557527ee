/** Stand-in for the ad-cache rewarded-ad show task (under the name the code uses; not served by any registry): only the members this project calls. */
package rewarded;

public class RewardTask {
    public RewardListener listener;
}
