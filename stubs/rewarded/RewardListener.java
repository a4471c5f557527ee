/** Stand-in for the ad-cache reward listener (under the name the code uses; not served by any registry): only the members this project calls. */
package rewarded;

public interface RewardListener {
    void onUserEarnedReward();
}
