/** Stand-in for the ad-cache reward listener (invented name, not served by any registry): only the members this project calls. */
package rewarded;

public interface RewardListener {
    void onUserEarnedReward();
}
