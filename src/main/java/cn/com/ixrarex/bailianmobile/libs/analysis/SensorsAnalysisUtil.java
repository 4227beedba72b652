/*
 * Holds app-wide analytics context in one lazily created instance: the resource, deploy and type
 * identifiers, the current and source page addresses, the version name and the app market code.
 * The three identifiers live in AtomicReference holders that start as empty strings. They can be
 * read and written one at a time, or all together through one joined string that
 * getWholeStationInfo builds and setWholeStationInfo parses back. The other fields are plain
 * fields and start as null.
 */
package cn.com.ixrarex.bailianmobile.libs.analysis;

import android.text.TextUtils;

import java.util.concurrent.atomic.AtomicReference;

public class SensorsAnalysisUtil {
    /**
     * Holder class: the JVM creates the instance only when getInstance first touches this class,
     * and class initialization runs once even when several threads race.
     */
    static class InnerSensorAnalysisUtil {
        static SensorsAnalysisUtil sensor = new SensorsAnalysisUtil();
    }

    /**
     * 静态工厂方法
     */
    public static SensorsAnalysisUtil getInstance() {
        return InnerSensorAnalysisUtil.sensor;
    }

    /**
     * Private, so getInstance is the only way to reach the state; the empty-string start means the
     * identifier getters return null only after a setter stores null.
     */
    private SensorsAnalysisUtil() {
        resourceId = new AtomicReference<>("");
        deployId = new AtomicReference<>("");
        resourceType = new AtomicReference<>("");
    }

    private AtomicReference<String>  resourceId;
    private AtomicReference<String>  deployId;
    private AtomicReference<String> resourceType;
    public String getResourceId() {
        return resourceId.get();
    }
    public void setResourceId(String id) {
           this.resourceId.set(id);
    }
    public  String getDeployId() {
         return deployId.get();
    }
    public void setDeployId(String id) {
        this.deployId.set(id);
    }

    public  String getResourceType() {
        return resourceType.get();
    }
    public void setResourceType(String type) {
        this.resourceType.set(type);
    }

    private String currentPagePureURL;
    private String sourcePagePureURL;
    public String getCurrentPagePureURL() {
        return currentPagePureURL;
    }

    public void setCurrentPagePureURL(String currentPagePureURL) {
        this.currentPagePureURL = currentPagePureURL;
    }

    public String getSourcePagePureURL() {
        return sourcePagePureURL;
    }

    public void setSourcePagePureURL(String sourcePagePureURL) {
        this.sourcePagePureURL = sourcePagePureURL;
    }



    private String versionName;

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    private String appMarket;

    public String getAppMarket() {
        return appMarket;
    }

    public void setAppMarket(String appMarket) {
        this.appMarket = appMarket;
    }

    /**
     * Returns the joined form only when all three identifiers are non-empty, and an empty string
     * otherwise; for example r1, d2 and t3 give r1_-_d2_-_t3.
     */
    public String getWholeStationInfo() {
        if (TextUtils.isEmpty(getResourceId())
                || TextUtils.isEmpty(getDeployId())
                || TextUtils.isEmpty(getResourceType())) {
            return "";
        }
         return getResourceId() + "_-_" + getDeployId() + "_-_" + getResourceType();

    }
    public void setWholeStationInfo(String info) {
        // An empty or null string leaves the current identifiers as they are.
        if (TextUtils.isEmpty(info)) {
            return;
        }
        // split drops trailing empty pieces, so r1_-_d2_-_ yields two parts and changes nothing;
        // pieces beyond the third are ignored.
        String[] infos = info.split("_-_");
        if (infos != null && infos.length >= 3) {
            this.resourceId.set(infos[0]);
            this.deployId.set(infos[1]);
            this.resourceType.set(infos[2]);
        }
    }
}
