/*
 * Describes one sub-request of a batch call: a full URL under the API v2 path, an HTTP method, an
 * optional body and the class that the response is mapped into. The static factories fix the
 * method string, so callers pass only the route and, where needed, a body.
 */
package com.cyvovel.model.entity.batch;

import com.cyvovel.application.HostConfig;

public class BatchRequest {

    private String url;
    private String body;
    private String method;
    private Class mappingClass;

    public BatchRequest(String route, String body, String method, Class mappingClass) {
        // The route is appended with no separator in between, so any slash has to come from the
        // route or from the base path.
        this.url = String.format("%s%s", HostConfig.getApiV2Path(), route);
        this.body = body;
        this.method = method;
        this.mappingClass = mappingClass;
    }

    public static BatchRequest get(String route, Class mappingClass) {
        return new BatchRequest(route, null, "GET", mappingClass);
    }

    public static BatchRequest post(String route, String body, Class mappingClass) {
        return new BatchRequest(route, body, "POST", mappingClass);
    }

    /**
     * A POST without a body leaves body null, the same as a GET.
     */
    public static BatchRequest post(String route, Class mappingClass) {
        return new BatchRequest(route, null, "POST", mappingClass);
    }

    public static BatchRequest put(String route, String body, Class mappingClass) {
        return new BatchRequest(route, body, "PUT", mappingClass);
    }

    public String getBody() {
        return body;
    }

    public Class getMappingClass() {
        return mappingClass;
    }

    public String getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }
}
