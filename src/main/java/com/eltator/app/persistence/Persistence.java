/*
 * Thin facade over a TemplateRepository: every public method forwards its arguments and callback
 * to the repository method of the same name and returns void. Results and errors therefore reach
 * the caller only through the retrofit Callback it passes in. The only method that reshapes its
 * input is convertToken. Each instance also builds one Filter bound to itself, exposed through the
 * public filter field.
 */
package com.eltator.app.persistence;

import com.eltator.app.models.Category;
import com.eltator.app.models.Country;
import com.eltator.app.models.Idol;
import com.eltator.app.models.Ong;
import com.eltator.app.models.PaymentConfirm;
import com.eltator.app.models.Recipient;
import com.eltator.app.models.Taxonomy;
import com.eltator.app.models.VideoResponse;
import com.eltator.app.net.TemplateRepository;
import com.eltator.app.net.entities.FacebookToken;
import com.eltator.app.net.entities.TokenEntity;
import com.eltator.app.net.entities.VideoCustomize;
import com.eltator.app.net.entities.VideoRequest;

import java.util.ArrayList;
import java.util.Map;

import retrofit.Callback;

public class Persistence {
    private TemplateRepository repository;
    /**
     * Built once in the constructor and public, so every caller of this instance shares the same
     * Filter and the pairs stored in it.
     */
    public Filter filter;

    public Persistence(TemplateRepository repository) {
        this.repository = repository;
        // Passing this gives the Filter a link back to its owning facade; the repository must
        // already be set by then.
        this.filter = new Filter(this);
    }

    public void createRegister(String email, String firstName, String lastName, String password, Callback<Object> callback) {
        this.repository.createRegister(email, firstName, lastName, password, callback);
    }

    public void retrieveToken(String username, String password, Callback<TokenEntity> callback) {
        this.repository.retrieveToken(username, password, callback);
    }

    public void convertToken(String token, Callback<TokenEntity> callback) {
        // A raw string becomes a FacebookToken here, so callers never build the wrapper; a null
        // string still yields a wrapper holding null.
        this.repository.convertToken(new FacebookToken(token), callback);
    }

    public void refreshToken(TokenEntity token, Callback<TokenEntity> callback) {
        // The whole TokenEntity goes to the repository, not just its string.
        this.repository.refreshToken(token, callback);
    }

    public void listCountries(Callback<ArrayList<Country>> callback) {
        this.repository.listCountries(callback);
    }

    public void listIdols(final Callback<ArrayList<Idol>> callback) {
        this.repository.listIdols(callback);
    }

    /**
     * Both the idol code and the options map go through unchanged; whatever keys the map holds are
     * the repository's concern.
     */
    public void listIdolLanguages(String code, Map<String, String> options, final Callback<String[]> callback) {
        this.repository.listIdolLanguages(code, options, callback);
    }

    public void listCategories(final Callback<ArrayList<Category>> callback) {
        this.repository.listCategories(callback);
    }

    public void listTaxonomies(final Callback<ArrayList<Taxonomy>> callback) {
        this.repository.listTaxonomies(callback);
    }

    /**
     * Same shape as listRelatedRecipients: an options map in, a recipient list out through the
     * callback.
     */
    public void listRecipients(Map<String, String> options, final Callback<ArrayList<Recipient>> callback) {
        this.repository.listRecipients(options, callback);
    }

    public void listRelatedRecipients(Map<String, String> options, final Callback<ArrayList<Recipient>> callback) {
        this.repository.listRelatedRecipients(options, callback);
    }

    public void listOngs(final Callback<ArrayList<Ong>> callback) {
        this.repository.listOngs(callback);
    }

    public void listPaymentCenters(final Callback<Object> callback) {
        this.repository.listPaymentCenters(callback);
    }

    public void createVideoRequest(VideoRequest videoRequest, Callback<VideoResponse> callback) {
        this.repository.createVideoRequest(videoRequest, callback);
    }

    /**
     * The id picks the target and the PaymentConfirm body goes with it; the callback is typed
     * Object, so callers get an untyped result.
     */
    public void createPaymentConfirmation(String id, PaymentConfirm paymentConfirm, Callback<Object> callback) {
        this.repository.createPaymentConfirmation(id, paymentConfirm, callback);
    }

    public void customizeVideo(String id, VideoCustomize videoCustomize, Callback<Object> callback) {
        // Like createPaymentConfirmation: an id plus a body, with an untyped callback.
        this.repository.customizeVideo(id, videoCustomize, callback);
    }
}
