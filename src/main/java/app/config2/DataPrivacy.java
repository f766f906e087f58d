/*
 * Holds publisher privacy settings for the common, location, GDPR, CCPA and COPPA sections, and
 * turns them into one nested JSON object. The constructor keeps each extras map behind a read-only
 * view and stores the Boolean and String settings as passed. toJson builds one object per section
 * with a "pub" child, and gdpr also gets an "sdk" child filled from VASAds.c(). Null Boolean
 * settings are left out through putOpt, while strings and extras maps are added only after a Utils
 * emptiness check.
 */
package app.config2;

import com.verizon.ads.VASAds;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class holds the common, location, GDPR, CCPA and COPPA privacy configuration
 *
 */
public final class DataPrivacy {

    public static final class MapCopier {

        /**
         * Returns a new HashMap with the same entries, so later changes to the argument don't
         * reach the result; null gives null.
         */
        public static <T> Map<String, T> copyMap(Map<String, T> map) {
            if (map == null) {
                return null;
            }
            return new HashMap<String, T>(map);
        }
    }

    /**
     * Wraps the map in a read-only view without copying it, so writes through the result throw
     * UnsupportedOperationException while changes made to the original map still show through;
     * null stays null.
     */
    public static <T> Map<String, T> unmodifiableCopy(Map<String, T> map) {
        if (map == null) {
            return null;
        }
        return Collections.unmodifiableMap(map);
    }

    public Map<String, Object> extras;

    /**
     * A null value means unset, and toJson then leaves the userAuthorized key out.
     */
    public Boolean locationUserAuthorized;

    public Map<String, Object> locationExtras;

    public Boolean gdprScope;

    public String gdprConsent;

    public Boolean gdprLegitimateInterest;

    public Boolean gdprContractualAgreement;

    public Map<String, Object> gdprExtras;

    public String ccpaPrivacy;

    public Map<String, Object> ccpaExtras;

    public Boolean coppaApplies;

    public Map<String, Object> coppaExtras;

    /**
     * Each extras map is stored as a read-only view, so these fields can't be used to change the
     * caller's maps; every other setting is kept as given, null included.
     */
    public DataPrivacy(Map<String, Object> extras,
                Boolean locationUserAuthorized,
                Map<String, Object> locationExtras,
                Boolean gdprScope,
                String gdprConsent,
                Boolean gdprLegitimateInterest,
                Boolean gdprContractualAgreement,
                Map<String, Object> gdprExtras,
                String ccpaPrivacy,
                Map<String, Object> ccpaExtras,
                Boolean coppaApplies,
                Map<String, Object> coppaExtras,
                DataPrivacyBuilder builder) {
        this.extras = unmodifiableCopy(extras);
        this.locationUserAuthorized = locationUserAuthorized;
        this.locationExtras = unmodifiableCopy(locationExtras);
        this.gdprScope = gdprScope;
        this.gdprConsent = gdprConsent;
        this.gdprLegitimateInterest = gdprLegitimateInterest;
        this.gdprContractualAgreement = gdprContractualAgreement;
        this.gdprExtras = unmodifiableCopy(gdprExtras);
        this.ccpaPrivacy = ccpaPrivacy;
        this.ccpaExtras = unmodifiableCopy(ccpaExtras);
        this.coppaApplies = coppaApplies;
        this.coppaExtras = unmodifiableCopy(coppaExtras);
    }

    /**
     * Builds a new object on each call; for example, with gdprScope true and
     * gdprLegitimateInterest null, gdpr.pub gets "inScope":true and no "legitimateInterest" key.
     * Throws JSONException if org.json rejects a value.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject dataPrivacy = new JSONObject();

        // Add common section
        JSONObject common = new JSONObject();
        JSONObject commonPub = new JSONObject();
        // new JSONObject(map) copies the entries at this point, and "ext" appears only when
        // Utils.isMapEmpty reports that the map has entries.
        if (!Utils.isMapEmpty(extras)) {
            JSONObject commonExtJson = new JSONObject(extras);
            commonPub.put("ext", commonExtJson);
        }

        Utils.putJSON(common, "pub", commonPub);
        Utils.putJSON(dataPrivacy, "common", common);

        // Add location section
        JSONObject location = new JSONObject();
        JSONObject locationPub = new JSONObject();
        // putOpt skips the key when the value is null, so an unset authorization is absent rather
        // than written as JSON null.
        locationPub.putOpt("userAuthorized", locationUserAuthorized);
        if (!Utils.isMapEmpty(locationExtras)) {
            JSONObject locationExtJson = new JSONObject(locationExtras);
            locationPub.put("ext", locationExtJson);
        }
        Utils.putJSON(location, "pub", locationPub);
        Utils.putJSON(dataPrivacy, "location", location);

        // Add gdpr section
        JSONObject gdpr = new JSONObject();

        // Add sdk section within gdpr
        JSONObject sdk = new JSONObject();

        // This value comes from the SDK rather than from this object's fields, and putOpt drops it
        // when it is null.
        sdk.putOpt("ipInScope", VASAds.c());

        // Add gdpr sdk section to gdpr
        Utils.putJSON(gdpr, "sdk", sdk);

        // Add pub section within gdpr
        JSONObject pub = new JSONObject();
        pub.putOpt("inScope", gdprScope);
        // The consent string is added with put, and only when Utils.isStringEmpty does not report
        // it as empty.
        if (!Utils.isStringEmpty(gdprConsent)) {
            pub.put("consent", gdprConsent);
        }
        pub.putOpt("legitimateInterest", gdprLegitimateInterest);
        pub.putOpt("contractualAgreement", gdprContractualAgreement);


        if (!Utils.isMapEmpty(gdprExtras)) {
            JSONObject gdprExtJson = new JSONObject(gdprExtras);
            pub.put("ext", gdprExtJson);
        }
        // Add gdpr pub section to gdpr
        Utils.putJSON(gdpr, "pub", pub);

        // Add gdpr section with sdk and pub sections to data privacy
        Utils.putJSON(dataPrivacy, "gdpr", gdpr);

        JSONObject ccpa = new JSONObject();
        JSONObject ccpaPub = new JSONObject();


        // Follows the same rule as gdprConsent: the privacy string is written only when it passes
        // the emptiness check.
        if (!Utils.isStringEmpty(ccpaPrivacy)) {
            ccpaPub.put("privacy", ccpaPrivacy);
        }

        if (!Utils.isMapEmpty(ccpaExtras)) {
            JSONObject ccpaExtJson = new JSONObject(ccpaExtras);
            ccpaPub.put("ext", ccpaExtJson);
        }

        Utils.putJSON(ccpa, "pub", ccpaPub);
        Utils.putJSON(dataPrivacy, "ccpa", ccpa);

        // Add coppa section within data privacy
        JSONObject coppa = new JSONObject();

        // Add pub section within coppa
        JSONObject coppaPub = new JSONObject();
        // Follows the same rule as the other Boolean settings, so a null value is omitted.
        coppaPub.putOpt("applies", coppaApplies);

        if (!Utils.isMapEmpty(coppaExtras)) {
            JSONObject coppaExtJson = new JSONObject(coppaExtras);
            coppaPub.put("ext", coppaExtJson);
        }
        // Add coppa pub section to coppa
        Utils.putJSON(coppa, "pub", coppaPub);
        // Add coppa section with pub section to data privacy
        Utils.putJSON(dataPrivacy, "coppa", coppa);
        return dataPrivacy;
    }

    @Override
    public String toString() {
        // Prints all twelve settings in the order the constructor takes them; maps print through
        // their own toString.
        return String.format("DataPrivacy{" +
                        "extras: %s, " +
                        "locationUserAuthorized: %s, " +
                        "locationExtras: %s, " +
                        "gdprScope: %s, " +
                        "gdprConsent: %s, " +
                        "gdprLegitimateInterest: %s, " +
                        "gdprContractualAgreement: %s, " +
                        "gdprExtras: %s," +
                        "ccpaPrivacy: %s, " +
                        "ccpaExtras: %s, " +
                        "coppaApplies: %s, " +
                        "coppaExtras: %s}",
                extras,
                locationUserAuthorized,
                locationExtras,
                gdprScope,
                gdprConsent,
                gdprLegitimateInterest,
                gdprContractualAgreement,
                gdprExtras,
                ccpaPrivacy,
                ccpaExtras,
                coppaApplies,
                coppaExtras);
    }

}
