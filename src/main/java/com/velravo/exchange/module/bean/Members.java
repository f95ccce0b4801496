/*
 * Holds one member's account profile as plain fields: identity strings, verification state,
 * several two-factor flags, session token strings and a list of LoginMsg entries. Every accessor
 * reads or writes its field directly, with no validation and no derived values. Any consistency
 * among the flags is therefore up to whoever fills the object.
 */
package com.velravo.exchange.module.bean;

import java.util.List;

public class Members {
        /**
         * member_id is a String here, while Order keeps member_id as a long, so comparing the two
         * needs a conversion.
         */
        private String member_id;
        private boolean id_document_verified;
        private String id_document_state;
        /**
         * Null until set. The getter returns this same list instance, so changes a caller makes to
         * it are visible through this object.
         */
        private List<LoginMsg> latest_histories;
        /**
         * The masked strings are stored exactly as given; this class performs no masking of its
         * own.
         */
        private String masked_two_factor_email;
        private String masked_phone_number;
        /**
         * two_factors is an independent flag and is not derived from the email, SMS and app flags
         * below. For example, email_two_factor true with two_factors false can be stored.
         */
        private boolean two_factors;
        private boolean email_two_factor;
        private boolean sms_two_factor;
        private boolean app_two_factor;
        /**
         * token and refresh_token are plain strings that setters replace without any checks;
         * nothing here refreshes or expires them.
         */
        private String token;
        private String refresh_token;
        private String sn;
        private String name;
        private String email;
        private boolean activated;
        /**
         * Starts false and changes only through its setter.
         */
        private boolean h24_security_change;

        public String getMember_id() {
            return member_id;
        }

        public void setMember_id(String member_id) {
            this.member_id = member_id;
        }

        public boolean isId_document_verified() {
            return id_document_verified;
        }

        public void setId_document_verified(boolean id_document_verified) {
            this.id_document_verified = id_document_verified;
        }

        public String getId_document_state() {
            return id_document_state;
        }

        public void setId_document_state(String id_document_state) {
            this.id_document_state = id_document_state;
        }

        public List<LoginMsg> getLatest_histories() {
            return latest_histories;
        }

        public void setLatest_histories(List<LoginMsg> latest_histories) {
            this.latest_histories = latest_histories;
        }

        public String getMasked_two_factor_email() {
            return masked_two_factor_email;
        }

        public void setMasked_two_factor_email(String masked_two_factor_email) {
            this.masked_two_factor_email = masked_two_factor_email;
        }

        public String getMasked_phone_number() {
            return masked_phone_number;
        }

        public void setMasked_phone_number(String masked_phone_number) {
            this.masked_phone_number = masked_phone_number;
        }

        public boolean isTwo_factors() {
            return two_factors;
        }

        public void setTwo_factors(boolean two_factors) {
            this.two_factors = two_factors;
        }

        public boolean isEmail_two_factor() {
            return email_two_factor;
        }

        public void setEmail_two_factor(boolean email_two_factor) {
            this.email_two_factor = email_two_factor;
        }

        public boolean isSms_two_factor() {
            return sms_two_factor;
        }

        public void setSms_two_factor(boolean sms_two_factor) {
            this.sms_two_factor = sms_two_factor;
        }

        public boolean isApp_two_factor() {
            return app_two_factor;
        }

        public void setApp_two_factor(boolean app_two_factor) {
            this.app_two_factor = app_two_factor;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getRefresh_token() {
            return refresh_token;
        }

        public void setRefresh_token(String refresh_token) {
            this.refresh_token = refresh_token;
        }

        public String getSn() {
            return sn;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public boolean isActivated() {
            return activated;
        }

        public void setActivated(boolean activated) {
            this.activated = activated;
        }

        public boolean isH24_security_change() {
            return h24_security_change;
        }

        public void setH24_security_change(boolean h24_security_change) {
            this.h24_security_change = h24_security_change;
        }
}
