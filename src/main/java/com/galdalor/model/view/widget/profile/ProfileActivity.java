package com.galdalor.model.view.widget.profile;

import android.text.TextUtils;

import com.galdalor.model.BackbaseApplication;
import com.galdalor.model.R;
import com.galdalor.model.UserRepository;
import com.galdalor.model.view.activity.GenericActivity;
import com.galdalor.model.view.controller.ActivityOptionsMenuControllerUtil;
import com.galdalor.model.view.controller.CollapsingToolbarControllerUtil;

/**
 * Generic activity for the profile screen that also controls the collapsing toolbar title and the options menu.
 * The toolbar is set up in {@code onPostResume} and the options menu item is added in {@code onResume}.
 */
public class ProfileActivity extends GenericActivity {

    /**
     * Header layout used by this screen; it is the transactions header layout, not a
     * profile-specific one.
     */
    @Override
    public int getCustomHeaderLayoutId() {
        return R.layout.activity_transactions_header_view;
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        UserRepository userRepository = ((BackbaseApplication) getApplicationContext()).getUserRepository();
        // The fallback title is set only when the repository, profile or additions is null. If the
        // additions exist but the full name is empty, the title is left as it was.
        if (userRepository != null && userRepository.getUserProfile() != null && userRepository.getUserProfile().getAdditions() != null) {
            if (!TextUtils.isEmpty(userRepository.getUserProfile().getAdditions().getFullName())) {
                CollapsingToolbarControllerUtil.setTitle(userRepository.getUserProfile().getAdditions().getFullName());
            }
        } else {
            CollapsingToolbarControllerUtil.setTitle(getString(R.string.language_title));
        }
        // Runs on every post-resume, whichever title branch was taken.
        CollapsingToolbarControllerUtil.setManualExpandCollapseAllowed(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Called on each resume, so the item is requested again every time the screen returns to
        // the foreground.
        ActivityOptionsMenuControllerUtil.addItemInOptionsMenu(R.drawable.ic_video_camera, R.string.copy, "bb.action.video.icon");
    }
}
