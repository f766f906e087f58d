/*
 * Builds the request for a spot's environment settings. It splits a fixed endpoint URL into
 * scheme, host, port and path, then rebuilds it with Uri.Builder. It adds the spot's ids and
 * device and SDK details from SdkEnvironment as query parameters, and turns the final Uri into a
 * request through ConfigLogger. As a Callable it can run on an executor, and it throws
 * AdException(PARAM) if the endpoint cannot be parsed.
 */
package app.ads.core;

import android.net.Uri;

import app.config2.ConfigLogger;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.Callable;

public final class SpotEnvironmentTask implements Callable {

    public final Spot spot;

    public SpotEnvironmentTask(Spot owner, Spot spot) {
        this.spot = spot;
    }

    @Override
    public final Object call() throws AdException {
        final SdkEnvironment environment = SdkEnvironment.instance;
        String url;
        Uri uri;
        {
            String scheme;
            String host;
            int port;
            String path;
            try {
                URL u = new URL(
                        // Build request url
                        "https://spcdnresource-akcf.adnetwork.example/app/apiRich/ad_spot_environment.ashx"
                );
                scheme = u.getProtocol();
                host = u.getHost();
                port = u.getPort();
                path = u.getPath();

            } catch (MalformedURLException e) {
                new StringBuilder().append("url MalformedURLException.").append("https://spcdnresource-akcf.adnetwork.example/app/apiRich/ad_spot_environment.ashx").toString();


                ConfigLogger.warn("Network request uri format error.", "");
                throw new AdException(ErrorCode.PARAM);
            }

            // Append parameters
            Uri.Builder builder = new Uri.Builder();
            builder.scheme(scheme);
            // URL.getPort returns -1 when the URL has no explicit port, as with this endpoint, so
            // the authority is the bare host; an explicit port such as 8443 would give host:8443.
            if (port > 0) {
                builder.encodedAuthority(host + ":" + port);
            } else {
                builder.encodedAuthority(host);
            }
            builder.path(path);
            // appendQueryParameter percent-encodes each key and value; the spot's ids come first
            // and the environment fields follow in a fixed order.
            builder.appendQueryParameter("pid", spot.publisherId);
            builder.appendQueryParameter("mid", spot.mediaId);
            builder.appendQueryParameter("asid", spot.spotId);
            builder.appendQueryParameter("spt", environment.spt);
            builder.appendQueryParameter("appid", environment.appId);
            builder.appendQueryParameter("sdkv", environment.sdkVersion);
            builder.appendQueryParameter("lang", environment.lang);
            builder.appendQueryParameter("os", environment.os);
            builder.appendQueryParameter("nk", environment.nk);
            builder.appendQueryParameter("dvbrand", environment.deviceBrand);
            builder.appendQueryParameter("dvname", environment.deviceName);
            // gaid is added only when it is non-null and non-empty; the other string fields are
            // appended without that check.
            if (environment.gaid != null && !environment.gaid.equals("")) {
                builder.appendQueryParameter("gaid", environment.gaid);
            }
            // The density ratio is sent as decimal text, for example 2.625, while the pixel width
            // and height are sent as plain integers.
            builder.appendQueryParameter("dpr", Float.toString(environment.dpr));
            builder.appendQueryParameter("dpw", Integer.toString(environment.dpw));
            builder.appendQueryParameter("dph", Integer.toString(environment.dph));
            // Location is sent unless both values are 0, the default when none is known. West and
            // south of 0 the coordinates are negative and are sent too.
            if (environment.lat != 0 || environment.lng != 0) {
                builder.appendQueryParameter("lat", Double.toString(environment.lat));
                builder.appendQueryParameter("lng", Double.toString(environment.lng));
            }
            // The test flag comes from the shared SpotManager's testMode and is written as the
            // text true or false.
            builder.appendQueryParameter("test", Boolean.toString(SpotManager.instance.testMode));

            // Build uri
            url = builder.toString();
            // The built string is parsed back into a Uri by ConfigLogger.parse, and toRequest
            // receives that Uri.
            uri = ConfigLogger.parse(url);
        }
        return ConfigLogger.toRequest(uri);
    }
}
