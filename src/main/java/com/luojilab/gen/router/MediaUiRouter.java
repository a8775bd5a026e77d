/*
 * Registers eleven media pages under the "media" host. For five of them, paramsMapper receives a
 * map from each extra name to an integer code. Those five are HdfsPlayerActivity,
 * MediaLiveIntroduceActivity, MediaLocalVideoActivity, MediaLocalVoiceActivity and
 * MediaTeacherIntroduceActivity. Each map is keyed by the Activity class, not by the path. So
 * renaming a path leaves its parameter entry intact, but the class key must stay the same class
 * that the path maps to.
 */
package com.luojilab.gen.router;

import com.pelrolio.mediacomponent.activity.HdfsPlayerActivity;
import com.pelrolio.mediacomponent.activity.MediaCardDetailActivity;
import com.pelrolio.mediacomponent.activity.MediaCardFreeModeActivity;
import com.pelrolio.mediacomponent.activity.MediaListActivity;
import com.pelrolio.mediacomponent.activity.MediaLiveIntroduceActivity;
import com.pelrolio.mediacomponent.activity.MediaLocalVideoActivity;
import com.pelrolio.mediacomponent.activity.MediaLocalVoiceActivity;
import com.pelrolio.mediacomponent.activity.MediaObjectiveQuestionActivity;
import com.pelrolio.mediacomponent.activity.MediaSimpleActivity;
import com.pelrolio.mediacomponent.activity.MediaTeacherIntroduceActivity;
import com.pelrolio.mediacomponent.activity.MediaTeacherListActivity;
import com.luojilab.component.componentlib.router.ui.BaseCompRouter;

import java.util.HashMap;

public class MediaUiRouter extends BaseCompRouter{

    @Override
    public String getHost() {
        return "media";
    }

    @Override
    public void initMap() {
        super.initMap();
        routeMapper.put("/HdfsPlayerActivity", HdfsPlayerActivity.class);
        // Three extra names are declared for the player. lawId and playUrl share code 8, while
        // playType has code 3.
        paramsMapper.put(HdfsPlayerActivity.class, new HashMap<String, Integer>() {{
            put("lawId", 8);
            put("playType", 3);
            put("playUrl", 8);
        }});
        // The card pages read their extras themselves (getBundleExtras).
        routeMapper.put("/MediaCardDetail", MediaCardDetailActivity.class);
        routeMapper.put("/MediaCardFreeMode", MediaCardFreeModeActivity.class);
        routeMapper.put("/mediaLiveIntroduce", MediaLiveIntroduceActivity.class);
        // One extra name, liveItemEntity, paired with code 9. teacherEntity further down uses the
        // same code.
        paramsMapper.put(MediaLiveIntroduceActivity.class, new HashMap<String, Integer>() {{
            put("liveItemEntity", 9);
        }});
        routeMapper.put("/mediaLocalVideo", MediaLocalVideoActivity.class);
        // The local video page declares six names. The local voice entry below declares the same
        // path, isOnLine, name, placeholder and completeLength with the same codes. The
        // differences are that video uses videoId while voice uses voiceId and adds a "from"
        // extra.
        paramsMapper.put(MediaLocalVideoActivity.class, new HashMap<String, Integer>() {{
            put("path", 8);
            put("isOnLine", 0);
            put("name", 8);
            put("videoId", 8);
            put("placeholder", 8);
            put("completeLength", 3);
        }});
        routeMapper.put("/mediaLocalVoice", MediaLocalVoiceActivity.class);
        // Seven names: the six shared with the video entry, with voiceId in place of videoId, plus
        // "from" at code 8. Extra names such as isOnLine must keep this exact spelling.
        paramsMapper.put(MediaLocalVoiceActivity.class, new HashMap<String, Integer>() {{
            put("path", 8);
            put("voiceId", 8);
            put("isOnLine", 0);
            put("name", 8);
            put("from", 8);
            put("placeholder", 8);
            put("completeLength", 3);
        }});
        // /mediaObjectiveList and the routes below it, up to /mediaTeacherList, add no
        // paramsMapper entry; only the teacher introduce page that follows has one.
        routeMapper.put("/mediaObjectiveList", MediaObjectiveQuestionActivity.class);
        // The simple player reads its extras itself (getBundleExtras).
        routeMapper.put("/MediaSimplePlayer", MediaSimpleActivity.class);
        routeMapper.put("/mediaList", MediaListActivity.class);
        routeMapper.put("/mediaTeacherList", MediaTeacherListActivity.class);
        routeMapper.put("/mediaTeacherInfo", MediaTeacherIntroduceActivity.class);
        // teacherEntity is this page's only declared extra, paired with code 9.
        paramsMapper.put(MediaTeacherIntroduceActivity.class, new HashMap<String, Integer>() {{
            put("teacherEntity", 9);
        }});
    }
}
