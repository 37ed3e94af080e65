// Stand-in for Play's in-app review (ReviewManager): there is no Play Store here, so a requested
// review flow is granted at once and a launched flow shows nothing; each launch is kept in
// launchedFlows, the way a run can see that the app asked for a review.
package com.google.android.play.core.review;

import android.app.Activity;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ReviewManager {

    /** The review flows launched so far in this process, oldest first. */
    public static final List<ReviewInfo> launchedFlows = new CopyOnWriteArrayList<>();

    ReviewManager() {
    }

    public Task<ReviewInfo> requestReviewFlow() {
        return Tasks.forResult(new ReviewInfo());
    }

    public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
        launchedFlows.add(reviewInfo);
        return Tasks.forResult(null);
    }
}
