/*
 * Stand-in for the exchange backend (can't be had here): the identity endpoints - choosing the
 * member type, the residential address (its proof document uploaded through POST file, scanned
 * by file_info) and the KYT bank information - computed from the Store and the request.
 *
 * Rules: the member type is chosen once (from "unselected"); a residential address is taken only
 * from Singapore members (personal: ixsafen nationality SGP, corporate: business country SG) with
 * a clean proof document of their own, and waits for review ("pending"); KYT bank information
 * needs every field and both documents. A document is "infected" when it holds the EICAR test
 * string, else "clean".
 */
package exchangeserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Member type, proof-of-address and KYT routes kept per Store in weak maps keyed by that Store, so
 * servers over different Stores keep separate address and KYT records; register() fetches both
 * maps once, and its handlers share them. file_info and geographic_address read documents already
 * held in the member's files, while kyt_infos stores its two documents through store.upload.
 * kytInfo finds the member by a case-insensitive email match.
 */
public final class KycRoutes {

    static final List<String> MEMBER_TYPES = Arrays.asList("personal", "corporate", "project");
    static final String EICAR = "X5O!P%@AP[4\\PZX54(P^)7CC)7}$EICAR";

    /** Per store: member id -> its latest residential address {address, iso_code, state}. */
    private static final Map<Store, Map<Long, JSONObject>> ADDRESSES = new WeakHashMap<>();
    /** Per store: member id -> its KYT bank information as submitted. */
    private static final Map<Store, Map<Long, JSONObject>> KYT = new WeakHashMap<>();

    private KycRoutes() {
    }

    static void register(ExchangeServer server) {
        Store store = server.store();
        Map<Long, JSONObject> addresses = state(ADDRESSES, store);
        Map<Long, JSONObject> kyt = state(KYT, store);

        server.route("POST", "v1/account/member_type", r -> {
            Store.Member m = r.member();
            String type = r.required("member_type");
            if (!MEMBER_TYPES.contains(type)) {
                throw ApiError.business(ApiError.BAD_PARAMS, "member_type must be one of " + MEMBER_TYPES);
            }
            synchronized (store) {
                String current = m.profile.getString("member_type");
                if (current != null && !"unselected".equals(current)) {
                    throw ApiError.business(ApiError.BAD_PARAMS, "The member type is already " + current);
                }
                m.profile.put("member_type", type);
            }
            return "ok";
        });

        server.route("GET", "v1/geographic_addresses/latest_valid", r -> addresses.get(r.member().id));

        server.route("POST", "v1/file_info", r -> {
            Store.Member m = r.member();
            List<String> paths = r.params.get("file_paths[]");
            if (paths == null || paths.isEmpty()) {
                throw ApiError.business(ApiError.BAD_PARAMS, "Missing parameter file_paths[]");
            }
            JSONArray files = new JSONArray();
            synchronized (store) {
                for (String path : paths) {
                    byte[] content = m.files.get(path);
                    if (content == null) {
                        throw ApiError.business(ApiError.NOT_FOUND, "No such file: " + path);
                    }
                    JSONObject f = new JSONObject(true);
                    f.put("file_path", path);
                    f.put("file_name", path.substring(path.lastIndexOf('/') + 1));
                    f.put("name", path.substring(path.lastIndexOf('/') + 1));
                    f.put("file_size", content.length);
                    f.put("status", scan(content));
                    files.add(f);
                }
            }
            JSONObject info = new JSONObject(true);
            info.put("name", "file_info");
            info.put("files", files);
            return info;
        });

        server.route("POST", "v1/geographic_address", r -> {
            Store.Member m = r.member();
            String iso = r.required("iso_code");
            List<String> lines = r.params.get("address[]");
            if (lines == null || lines.isEmpty() || lines.get(0).trim().isEmpty()) {
                throw ApiError.business(ApiError.BAD_PARAMS, "Missing parameter address[]");
            }
            String key = r.required("document_key");
            synchronized (store) {
                if (!inSingapore(m)) {
                    throw ApiError.business(ApiError.BAD_PARAMS, "Residential addresses are verified for Singapore members only");
                }
                byte[] document = m.files.get(key);
                if (document == null || !key.startsWith("geographic_address/")) {
                    throw ApiError.business(ApiError.BAD_PARAMS, "document_key is not an uploaded proof of address");
                }
                if (!"clean".equals(scan(document))) {
                    throw ApiError.business(ApiError.BAD_PARAMS, "The proof of address did not pass the virus scan");
                }
                JSONObject address = new JSONObject(true);
                address.put("address", new JSONArray(new java.util.ArrayList<>(lines)));
                address.put("iso_code", iso);
                address.put("address_type", r.param("address_type"));
                address.put("document_key", key);
                address.put("state", "pending");
                addresses.put(m.id, address);
            }
            JSONObject result = new JSONObject(true);
            result.put("state", "pending");
            result.put("iso_code", iso);
            return result;
        });

        server.route("POST", "v1/kyt_infos", r -> {
            Store.Member m = r.member();
            JSONObject info = new JSONObject(true);
            for (String field : new String[] {"bank_name", "account_name", "bank_address", "country", "bank_code", "bank_no"}) {
                info.put(field, r.required(field));
            }
            for (String file : new String[] {"address_kyt_info_file_attributes", "bank_kyt_info_file_attributes"}) {
                byte[] content = r.files.get(file);
                if (content == null || content.length == 0) {
                    throw ApiError.business(ApiError.BAD_PARAMS, file + " is required");
                }
                info.put(file, store.upload(m, "kyt", r.param(file), content).getString("file_path"));
            }
            synchronized (store) {
                info.put("state", "verifying");
                kyt.put(m.id, info);
                m.profile.put("has_kyt", true);
            }
            return "ok";
        });
    }

    /** The KYT bank information a member submitted last; null when none. */
    public static JSONObject kytInfo(Store store, String email) {
        for (Store.Member m : store.allMembers()) {
            if (m.email.equalsIgnoreCase(email)) {
                return state(KYT, store).get(m.id);
            }
        }
        return null;
    }

    static boolean inSingapore(Store.Member m) {
        if ("personal".equals(m.profile.getString("member_type"))) {
            JSONObject ixsafen = m.profile.getJSONObject("ixsafen");
            return ixsafen != null && "SGP".equalsIgnoreCase(ixsafen.getString("nationality"));
        }
        return "SG".equalsIgnoreCase(m.profile.getString("business_user_country"));
    }

    static String scan(byte[] content) {
        return new String(content, StandardCharsets.ISO_8859_1).contains(EICAR) ? "infected" : "clean";
    }

    private static synchronized Map<Long, JSONObject> state(Map<Store, Map<Long, JSONObject>> all, Store store) {
        return all.computeIfAbsent(store, s -> new ConcurrentHashMap<>());
    }
}
