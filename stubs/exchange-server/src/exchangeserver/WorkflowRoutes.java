/*
 * Stand-in for the identity backend (can't be had here): the app's applicant and check calls
 * (v1/ixsafen/...) and the identity SDK's workflow-run API (v4/workflow_runs/{id}, v4/media,
 * v4/documents), answered in the stand-in's {"data": ...} envelope. Creating an applicant opens a
 * workflow run over Store.workflowTasks; each completed task (with the id of media uploaded for
 * it) moves the run to the next task until it is finished. A document task takes the media of a
 * document the run created from its uploaded document photos/video. The SDK calls carry
 * "Authorization: Token token=<sdk token>" of the run.
 */
package exchangeserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class WorkflowRoutes {

    /** One workflow run: its applicant and member, the tasks and how far it got. */
    static final class Run {
        String id;
        String applicantId;
        String sdkToken;
        Store.Member member;
        /** The applicant's address country (ISO alpha-2), or null. */
        String country;
        List<String> tasks;
        /** Completed tasks in order: each task's id with the media ids sent for it. */
        final List<JSONObject> completed = new ArrayList<>();
        /** The run's uploads: media id -> its type ("document_photo", "upload_face_photo", ...). */
        final Map<String, String> mediaTypes = new java.util.concurrent.ConcurrentHashMap<>();
        /** The documents the run created: uuid -> their media ids. */
        final Map<String, List<String>> documents = new java.util.concurrent.ConcurrentHashMap<>();

        boolean finished() {
            return completed.size() == tasks.size();
        }

        String taskId(int index) {
            return id + "-task-" + index;
        }
    }

    /** The documents a document task takes, of the applicant's country. */
    private static final List<String> DOCUMENT_TYPES = java.util.Arrays.asList("PASSPORT", "NATIONAL_IDENTITY_CARD", "DRIVING_LICENCE");

    private WorkflowRoutes() {
    }

    static void register(ExchangeServer server) {
        Store store = server.store();

        server.route("POST", "v1/ixsafen/applicants", r -> {
            Store.Member member = r.member();
            JSONObject original = name(r.param("first_name_orig"), r.param("last_name_orig"));
            JSONObject english = name(r.required("first_name"), r.required("last_name"));
            r.required("dob");
            Run run = new Run();
            run.id = UUID.randomUUID().toString();
            run.applicantId = UUID.randomUUID().toString();
            run.sdkToken = UUID.randomUUID().toString();
            run.member = member;
            String country = r.param("address[country]");
            run.country = country != null && country.length() == 2 ? country.toUpperCase() : null;
            run.tasks = new ArrayList<>(store.workflowTasks);
            synchronized (store) {
                JSONObject ixsafen = ixsafen(member);
                JSONObject names = new JSONObject(true);
                names.put("original", original);
                names.put("english", english);
                ixsafen.put("names", names);
                ixsafen.put("applicant_id", run.applicantId);
                ixsafen.put("status", "unverified");
            }
            store.workflowRuns.put(run.id, run);
            server.route("GET", "v4/workflow_runs/" + run.id, q -> runJson(sdkRun(store, q, run.id)));
            server.route("POST", "v4/workflow_runs/" + run.id + "/complete", q -> {
                Run current = sdkRun(store, q, run.id);
                synchronized (current) {
                    if (current.finished()) {
                        throw ApiError.business(ApiError.BAD_PARAMS, "The workflow run is finished");
                    }
                    String taskId = q.required("task_id");
                    if (!taskId.equals(current.taskId(current.completed.size()))) {
                        throw ApiError.business(ApiError.BAD_PARAMS, "Task " + taskId + " is not the current task");
                    }
                    List<String> media = new ArrayList<>();
                    for (String item : q.params.getOrDefault("data", new ArrayList<>())) {
                        String mediaId = JSON.parseObject(item).getString("id");
                        if (mediaId == null || !store.workflowMedia.containsKey(mediaId)) {
                            throw ApiError.business(ApiError.NOT_FOUND, "No such media: " + mediaId);
                        }
                        media.add(mediaId);
                    }
                    if (media.isEmpty()) {
                        throw ApiError.business(ApiError.BAD_PARAMS, "The task needs its uploaded media");
                    }
                    if (current.tasks.get(current.completed.size()).equals("upload_document")
                            && current.documents.values().stream().noneMatch(d -> d.containsAll(media))) {
                        throw ApiError.business(ApiError.BAD_PARAMS, "The document task needs the media of a created document");
                    }
                    JSONObject done = new JSONObject(true);
                    done.put("task_id", taskId);
                    done.put("task_type", current.tasks.get(current.completed.size()));
                    done.put("media", media);
                    current.completed.add(done);
                }
                return null;
            });
            Map<String, String> answer = new LinkedHashMap<>();
            answer.put("applicant_id", run.applicantId);
            answer.put("sdk_token", run.sdkToken);
            answer.put("workflow_run_id", run.id);
            return answer;
        });

        server.route("POST", "v4/media", r -> {
            Run run = sdkRunOfToken(store, r);
            byte[] file = r.files.get("file");
            if (file == null || file.length == 0) {
                throw ApiError.business(ApiError.BAD_PARAMS, "file is required");
            }
            String type = r.required("type");
            // A document photo may name its type: one the document task's selection takes.
            String documentType = r.param("document_type");
            if (documentType != null && (run.country == null || !DOCUMENT_TYPES.contains(documentType))) {
                throw ApiError.business(ApiError.BAD_PARAMS, "The task does not take the document type " + documentType);
            }
            String mediaId = UUID.randomUUID().toString();
            store.workflowMedia.put(mediaId, file);
            run.mediaTypes.put(mediaId, type);
            return java.util.Collections.singletonMap("media_id", mediaId);
        });

        // A document of the run's uploaded document photos/video.
        server.route("POST", "v4/documents", r -> {
            Run run = sdkRunOfToken(store, r);
            List<String> media = r.params.getOrDefault("media_ids", new ArrayList<>());
            if (media.isEmpty()) {
                throw ApiError.business(ApiError.BAD_PARAMS, "media_ids is required");
            }
            for (String mediaId : media) {
                String type = run.mediaTypes.get(mediaId);
                if (!"document_photo".equals(type) && !"document_liveness_video".equals(type)) {
                    throw ApiError.business(ApiError.NOT_FOUND, "No such document media: " + mediaId);
                }
            }
            String uuid = UUID.randomUUID().toString();
            run.documents.put(uuid, new ArrayList<>(media));
            return java.util.Collections.singletonMap("uuid", uuid);
        });

        // The check runs on a finished run of the member's latest applicant: the status is then
        // in progress until the reports are done, and the member's documents are under review.
        server.route("POST", "v1/ixsafen/check/create", r -> {
            Store.Member member = r.member();
            List<String> reports = r.params.get("report_names[]");
            if (reports == null || reports.isEmpty()) {
                throw ApiError.business(ApiError.BAD_PARAMS, "report_names[] is required");
            }
            synchronized (store) {
                JSONObject ixsafen = ixsafen(member);
                Run run = null;
                for (Run candidate : store.workflowRuns.values()) {
                    if (candidate.applicantId.equals(ixsafen.getString("applicant_id"))) {
                        run = candidate;
                    }
                }
                if (run == null || !run.finished()) {
                    throw ApiError.business(ApiError.BAD_PARAMS, "The applicant has not finished the workflow");
                }
                String checkId = UUID.randomUUID().toString();
                ixsafen.put("status", "in_progress");
                ixsafen.put("check_id", checkId);
                ixsafen.put("reports", new ArrayList<>(reports));
                member.profile.put("id_document_state", "verifying");
                Map<String, String> answer = new LinkedHashMap<>();
                answer.put("check_id", checkId);
                answer.put("status", "in_progress");
                return answer;
            }
        });
    }

    private static JSONObject name(String first, String last) {
        JSONObject name = new JSONObject(true);
        name.put("first_name", first);
        name.put("last_name", last);
        return name;
    }

    private static JSONObject ixsafen(Store.Member member) {
        JSONObject ixsafen = member.profile.getJSONObject("ixsafen");
        if (ixsafen == null) {
            ixsafen = new JSONObject(true);
            member.profile.put("ixsafen", ixsafen);
        }
        return ixsafen;
    }

    /** The run whose SDK token the call carries; HTTP 401 without one. */
    private static Run sdkRunOfToken(Store store, ExchangeServer.Request r) throws ApiError {
        String auth = r.authorization;
        for (Run run : store.workflowRuns.values()) {
            if (auth != null && auth.equals("Token token=" + run.sdkToken)) {
                return run;
            }
        }
        throw ApiError.unauthorized(ApiError.ACCESS_TOKEN_INVALID, "SDK token is missing or unknown");
    }

    private static Run sdkRun(Store store, ExchangeServer.Request r, String runId) throws ApiError {
        Run run = sdkRunOfToken(store, r);
        if (!run.id.equals(runId)) {
            throw ApiError.unauthorized(ApiError.ACCESS_TOKEN_INVALID, "SDK token is not for this workflow run");
        }
        return run;
    }

    /**
     * A task's settings: the documents of the applicant's country a document task takes (any
     * document when the country is unknown), and the intro screens of the face tasks.
     */
    private static JSONObject taskConfig(Run run, String type) {
        JSONObject config = new JSONObject(true);
        if (type.equals("upload_document")) {
            config.put("nfc_enabled", false);
            List<JSONObject> selection = new ArrayList<>();
            if (run.country != null) {
                for (String document : DOCUMENT_TYPES) {
                    JSONObject item = new JSONObject(true);
                    item.put("document_type", document);
                    item.put("issuing_country", run.country);
                    selection.add(item);
                }
            }
            config.put("document_selection", selection);
        } else if (type.startsWith("upload_face_")) {
            config.put("show_intro", true);
            if (type.equals("upload_face_video")) {
                config.put("show_video_confirmation", true);
            }
        }
        return config;
    }

    /** The run as WorkflowResponse: the current task, or finished with the outcome. */
    private static JSONObject runJson(Run run) {
        synchronized (run) {
            JSONObject j = new JSONObject(true);
            j.put("id", run.id);
            j.put("applicant_id", run.applicantId);
            int index = run.completed.size();
            boolean finished = run.finished();
            j.put("task_type", finished ? null : run.tasks.get(index));
            j.put("task_id", finished ? null : run.taskId(index));
            j.put("task_def_id", finished ? null : run.tasks.get(index));
            j.put("config", finished ? new JSONObject() : taskConfig(run, run.tasks.get(index)));
            j.put("finished", finished);
            j.put("outcome", finished ? Boolean.TRUE : null);
            j.put("has_remaining_interactive_tasks", !finished);
            j.put("error", null);
            return j;
        }
    }
}
