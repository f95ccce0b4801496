/*
 * Holds a member's account profile: sign-in tokens, two-factor switches, identity and KYC state,
 * fee rates, deposit and withdraw limits, tags and recent login records. Each field is private and
 * has a getter and a setter that store and return it unchanged, with no checks and no link between
 * fields. Only two fields start with a value: business_user_country as an empty string and
 * member_type as "unselected". The other strings, lists and objects start null, ints at 0 and
 * booleans false.
 */
package com.dorsadex.exchange.module.bean;

import java.util.List;
import java.util.Set;

public class Members {
    private boolean activated;
    private String anti_phishing_code;
    /**
     * Starts as an empty string, not null, so callers can compare it or test its length before any
     * setter runs; passing null to the setter removes that guarantee.
     */
    private String business_user_country = "";
    private boolean app_two_factor;
    /**
     * Being an int, it reads 0 until set, and 0 cannot be told apart from a limit that was never
     * given.
     */
    private int deposit_limit;
    private String email;
    private boolean email_two_factor;
    private boolean enable_at_deduction;
    /**
     * Deposit and withdraw fees are each a FiatCurrency object, held by reference and null until
     * set.
     */
    private FiatCurrency fiat_deposit_fee;
    private FiatCurrency fiat_withdraw_fee;
    private boolean force_kyc;
    private boolean h24_security_change;
    /**
     * Amounts and rates such as this one, withdraw_amount_h24 and the two fee rates are kept as
     * text, so arithmetic on them needs parsing first, and an unset value is null, not zero.
     */
    private String h24_withdraw_max;
    private boolean has_valid_geographic_address;
    private boolean has_kyt;
    private String id_document_state;
    private boolean id_document_third_verified;
    /**
     * id_document_verified, id_document_third_verified and id_document_state are three independent
     * values; no code here ties the flags to the state text.
     */
    private boolean id_document_verified;
    private String invitation_code;
    /**
     * The setter keeps the caller's list object, not a copy, so edits made through either
     * reference are shared.
     */
    private List<LoginMsg> latest_histories;
    private String maker_fee_rate;
    /**
     * Stored as given; no masking happens in this class, so whatever text is set is returned as
     * is.
     */
    private String masked_phone_number;
    private String masked_two_factor_email;
    private String member_id;
    /**
     * A Set, so each tag appears at most once; the setter stores the given set itself.
     */
    private Set<String> member_tags;
    /**
     * Defaults to "unselected" rather than null, so a member never given a type still reads that
     * text.
     */
    private String member_type = "unselected";
    private String name;
    /**
     * Nested KYC record; its names and details live inside IxsafenKYCStatus, and it stays null
     * until set.
     */
    private IxsafenKYCStatus ixsafen;
    /**
     * Kept beside token as a separate string; nothing in this class renews or clears either one.
     */
    private String refresh_token;
    private boolean sms_two_factor;
    private String sn;
    private String survey_state;
    private String taker_fee_rate;
    private String token;
    /**
     * Set on its own, apart from the app, email and SMS flags; nothing here derives it from them
     * or keeps them in step.
     */
    private boolean two_factors;
    /**
     * A primitive int, so a member never given a level reads 0.
     */
    private int vip_level;
    /**
     * Another amount kept as text, separate from h24_withdraw_max; nothing here compares the two.
     */
    private String withdraw_amount_h24;
    /**
     * Like deposit_limit, an int that reads 0 until set.
     */
    private int withdraw_limit;

    public String getAnti_phishing_code() {
        return anti_phishing_code;
    }

    public String getBusiness_user_country() {
        return business_user_country;
    }

    public int getDeposit_limit() {
        return deposit_limit;
    }

    public String getEmail() {
        return email;
    }

    public FiatCurrency getFiat_deposit_fee() {
        return fiat_deposit_fee;
    }

    public FiatCurrency getFiat_withdraw_fee() {
        return fiat_withdraw_fee;
    }

    public String getH24_withdraw_max() {
        return h24_withdraw_max;
    }

    public String getId_document_state() {
        return id_document_state;
    }

    public String getInvitation_code() {
        return invitation_code;
    }

    public List<LoginMsg> getLatest_histories() {
        return latest_histories;
    }

    public String getMaker_fee_rate() {
        return maker_fee_rate;
    }

    public String getMasked_phone_number() {
        return masked_phone_number;
    }

    public String getMasked_two_factor_email() {
        return masked_two_factor_email;
    }

    public String getMember_id() {
        return member_id;
    }

    public Set<String> getMember_tags() {
        return member_tags;
    }

    public String getMember_type() {
        return member_type;
    }

    public String getName() {
        return name;
    }

    public IxsafenKYCStatus getIxsafen() {
        return ixsafen;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public String getSn() {
        return sn;
    }

    public String getSurvey_state() {
        return survey_state;
    }

    public String getTaker_fee_rate() {
        return taker_fee_rate;
    }

    public String getToken() {
        return token;
    }

    public int getVip_level() {
        return vip_level;
    }

    public String getWithdraw_amount_h24() {
        return withdraw_amount_h24;
    }

    public int getWithdraw_limit() {
        return withdraw_limit;
    }

    /**
     * Boolean fields use is-prefixed getters and set-prefixed setters that keep the field's
     * underscore name.
     */
    public boolean isActivated() {
        return activated;
    }

    public boolean isApp_two_factor() {
        return app_two_factor;
    }

    public boolean isEmail_two_factor() {
        return email_two_factor;
    }

    public boolean isEnable_at_deduction() {
        return enable_at_deduction;
    }

    public boolean isForce_kyc() {
        return force_kyc;
    }

    public boolean isH24_security_change() {
        return h24_security_change;
    }

    public boolean isHas_kyt() {
        return has_kyt;
    }

    public boolean isHas_valid_geographic_address() {
        return has_valid_geographic_address;
    }

    public boolean isId_document_third_verified() {
        return id_document_third_verified;
    }

    public boolean isId_document_verified() {
        return id_document_verified;
    }

    public boolean isSms_two_factor() {
        return sms_two_factor;
    }

    public boolean isTwo_factors() {
        return two_factors;
    }

    public void setActivated(boolean activated) {
        this.activated = activated;
    }

    public void setAnti_phishing_code(String anti_phishing_code) {
        this.anti_phishing_code = anti_phishing_code;
    }

    public void setApp_two_factor(boolean app_two_factor) {
        this.app_two_factor = app_two_factor;
    }

    public void setBusiness_user_country(String business_user_country) {
        this.business_user_country = business_user_country;
    }

    public void setDeposit_limit(int deposit_limit) {
        this.deposit_limit = deposit_limit;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEmail_two_factor(boolean email_two_factor) {
        this.email_two_factor = email_two_factor;
    }

    public void setEnable_at_deduction(boolean enable_at_deduction) {
        this.enable_at_deduction = enable_at_deduction;
    }

    public void setFiat_deposit_fee(FiatCurrency fiat_deposit_fee) {
        this.fiat_deposit_fee = fiat_deposit_fee;
    }

    public void setFiat_withdraw_fee(FiatCurrency fiat_withdraw_fee) {
        this.fiat_withdraw_fee = fiat_withdraw_fee;
    }

    public void setForce_kyc(boolean force_kyc) {
        this.force_kyc = force_kyc;
    }

    public void setH24_security_change(boolean h24_security_change) {
        this.h24_security_change = h24_security_change;
    }

    public void setH24_withdraw_max(String h24_withdraw_max) {
        this.h24_withdraw_max = h24_withdraw_max;
    }

    public void setHas_kyt(boolean has_kyt) {
        this.has_kyt = has_kyt;
    }

    public void setHas_valid_geographic_address(boolean has_valid_geographic_address) {
        this.has_valid_geographic_address = has_valid_geographic_address;
    }

    public void setId_document_state(String id_document_state) {
        this.id_document_state = id_document_state;
    }

    public void setId_document_third_verified(boolean id_document_third_verified) {
        this.id_document_third_verified = id_document_third_verified;
    }

    public void setId_document_verified(boolean id_document_verified) {
        this.id_document_verified = id_document_verified;
    }

    public void setInvitation_code(String invitation_code) {
        this.invitation_code = invitation_code;
    }

    public void setLatest_histories(List<LoginMsg> latest_histories) {
        this.latest_histories = latest_histories;
    }

    public void setMaker_fee_rate(String maker_fee_rate) {
        this.maker_fee_rate = maker_fee_rate;
    }

    public void setMasked_phone_number(String masked_phone_number) {
        this.masked_phone_number = masked_phone_number;
    }

    public void setMasked_two_factor_email(String masked_two_factor_email) {
        this.masked_two_factor_email = masked_two_factor_email;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public void setMember_tags(Set<String> member_tags) {
        this.member_tags = member_tags;
    }

    /**
     * Overwrites the "unselected" default; passing null leaves the field null.
     */
    public void setMember_type(String member_type) {
        this.member_type = member_type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIxsafen(IxsafenKYCStatus ixsafen) {
        this.ixsafen = ixsafen;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    public void setSms_two_factor(boolean sms_two_factor) {
        this.sms_two_factor = sms_two_factor;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setSurvey_state(String survey_state) {
        this.survey_state = survey_state;
    }

    public void setTaker_fee_rate(String taker_fee_rate) {
        this.taker_fee_rate = taker_fee_rate;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTwo_factors(boolean two_factors) {
        this.two_factors = two_factors;
    }

    public void setVip_level(int vip_level) {
        this.vip_level = vip_level;
    }

    public void setWithdraw_amount_h24(String withdraw_amount_h24) {
        this.withdraw_amount_h24 = withdraw_amount_h24;
    }

    public void setWithdraw_limit(int withdraw_limit) {
        this.withdraw_limit = withdraw_limit;
    }
}
