/*
 * Registers nineteen personal-area pages under the "mine" host. The entries are plain
 * path-to-Activity puts, and MineOrderActivity is the only one that also gets a paramsMapper
 * entry. Many paths do not spell their class name. /minePersonal opens MinePersonalNewActivity,
 * /ZxxReport opens MineZxxReportActivity, and /MineJavaObjectQuestion2023Activity opens
 * MineObjectQuestion2023Activity, whose class name has no "Java". Callers must use the path text
 * exactly as written here; the class name cannot be used to derive it.
 */
package com.luojilab.gen.router;

import com.pelrolio.minecomponent.activity.CardsReportListActivity;
import com.pelrolio.minecomponent.activity.CourseDetailSelfJavaActivity;
import com.pelrolio.minecomponent.activity.CourseDetailSelfStageJavaActivity;
import com.pelrolio.minecomponent.activity.CourseGuideCalendarActivity;
import com.pelrolio.minecomponent.activity.CourseGuideDetailJavaActivity;
import com.pelrolio.minecomponent.activity.CourseGuideSingleJavaActivity;
import com.pelrolio.minecomponent.activity.CoursePlanContinueActivity;
import com.pelrolio.minecomponent.activity.MineCtbActivity;
import com.pelrolio.minecomponent.activity.MineFeedbackActivity;
import com.pelrolio.minecomponent.activity.MineLotteryActivity;
import com.pelrolio.minecomponent.activity.MineNewQaActivity;
import com.pelrolio.minecomponent.activity.MineObjectQuestion2023Activity;
import com.pelrolio.minecomponent.activity.MineOrderActivity;
import com.pelrolio.minecomponent.activity.MinePackageActivity;
import com.pelrolio.minecomponent.activity.MinePersonalNewActivity;
import com.pelrolio.minecomponent.activity.MineUpdateAddressActivity;
import com.pelrolio.minecomponent.activity.MineZxxReportActivity;
import com.pelrolio.minecomponent.activity.MineZxxTestResultActivity;
import com.pelrolio.minecomponent.activity.PDFListActivity;
import com.luojilab.component.componentlib.router.ui.BaseCompRouter;

import java.util.HashMap;

public class MineUiRouter extends BaseCompRouter{

    @Override
    public String getHost() {
        return "mine";
    }

    @Override
    public void initMap() {
        // The base setup runs first, and the nineteen routes are added after it.
        super.initMap();
        routeMapper.put("/mineLottery", MineLotteryActivity.class);
        routeMapper.put("/order", MineOrderActivity.class);
        // The order page declares a single extra name, type, paired with code 8.
        paramsMapper.put(MineOrderActivity.class, new HashMap<String, Integer>() {{
            put("type", 8);
        }});
        routeMapper.put("/minePersonal", MinePersonalNewActivity.class);
        routeMapper.put("/updateAddress", MineUpdateAddressActivity.class);
        routeMapper.put("/MineFeedbackActivity", MineFeedbackActivity.class);
        routeMapper.put("/MinePackageActivity", MinePackageActivity.class);
        routeMapper.put("/ZxxReport", MineZxxReportActivity.class);
        routeMapper.put("/PDFListActivity", PDFListActivity.class);
        routeMapper.put("/CoursePlanContinueActivity", CoursePlanContinueActivity.class);
        routeMapper.put("/CourseGuideCalendarActivity", CourseGuideCalendarActivity.class);
        // The guide detail and guide single paths keep "Java" in the path, but the two course
        // detail paths below drop it. /CourseDetailSelfActivity opens
        // CourseDetailSelfJavaActivity, and /CourseDetailSelfStageActivity opens
        // CourseDetailSelfStageJavaActivity.
        routeMapper.put("/CourseGuideDetailJavaActivity", CourseGuideDetailJavaActivity.class);
        routeMapper.put("/CourseGuideSingleJavaActivity", CourseGuideSingleJavaActivity.class);
        routeMapper.put("/CourseDetailSelfActivity", CourseDetailSelfJavaActivity.class);
        routeMapper.put("/CourseDetailSelfStageActivity", CourseDetailSelfStageJavaActivity.class);
        routeMapper.put("/MineCtb", MineCtbActivity.class);
        routeMapper.put("/CardsReportListActivity", CardsReportListActivity.class);
        routeMapper.put("/ZxxTestResult", MineZxxTestResultActivity.class);
        // The path contains "Java" while the class MineObjectQuestion2023Activity does not, so a
        // search by path text will not find the class.
        routeMapper.put("/MineJavaObjectQuestion2023Activity", MineObjectQuestion2023Activity.class);
        routeMapper.put("/MineNewQaActivity", MineNewQaActivity.class);
    }
}
