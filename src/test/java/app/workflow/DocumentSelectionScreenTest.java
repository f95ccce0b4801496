package app.workflow;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.os.Parcel;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ixsafen.android.sdk.capture.DocumentType;
import com.ixsafen.android.sdk.capture.IxsafenConfig;
import com.ixsafen.android.sdk.capture.R;
import com.ixsafen.android.sdk.capture.common.SdkController;
import com.ixsafen.android.sdk.capture.ui.restricteddocument.host.RestrictedDocumentHostFragment;
import com.ixsafen.android.sdk.capture.ui.restricteddocument.host.RestrictedDocumentHostFragment.RestrictedDocumentSelectionResult;
import com.ixsafen.android.sdk.capture.utils.CountryCode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The document selection: it offers the types the document task takes for the country, a choice
 * hands back Completed with the type and the country (a country the task takes none of, Failed),
 * and the screen comes back whole from its parcel.
 */
@RunWith(RobolectricTestRunner.class)
public class DocumentSelectionScreenTest {
    /** An activity that shows the selection and keeps what it hands back. */
    public static class Selecting extends AppCompatActivity {
        final List<RestrictedDocumentSelectionResult> results = new ArrayList<>();

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            getSupportFragmentManager().setFragmentResultListener("request_key_document_selection", this,
                    (requestKey, result) -> results.add(RestrictedDocumentHostFragment.getResult(result)));
        }
    }

    private Selecting activity;

    /** The selection of the country, shown in an activity, the task taking DE and FR documents. */
    private ViewGroup show(CountryCode country) {
        SdkController.getInstance().init(RuntimeEnvironment.getApplication(),
                IxsafenConfig.builder(RuntimeEnvironment.getApplication()).withSDKToken("token").build());
        Map<CountryCode, List<DocumentType>> docs = new LinkedHashMap<>();
        docs.put(CountryCode.FR, Arrays.asList(DocumentType.PASSPORT));
        docs.put(CountryCode.DE, Arrays.asList(DocumentType.NATIONAL_IDENTITY_CARD, DocumentType.DRIVING_LICENCE));
        SdkController.getInstance().getSdkComponent().getDocumentsStore().setSupportedDocs(docs);
        activity = Robolectric.buildActivity(Selecting.class).setup().get();
        DocumentSelectionScreen screen = new DocumentSelectionScreen(country, Arrays.asList(DocumentType.values()));
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, screen.createFragment()).commitNow();
        return activity.findViewById(R.id.documentTypes);
    }

    @Test
    public void itOffersTheTaskTypesOfTheCountryAndAChoiceHandsThemBack() {
        ViewGroup types = show(CountryCode.DE);

        assertEquals(2, types.getChildCount());
        assertEquals("Identity card", ((TextView) types.getChildAt(0)).getText().toString());
        assertEquals("Driving licence", ((TextView) types.getChildAt(1)).getText().toString());
        assertEquals(0, activity.results.size());
        types.getChildAt(1).performClick();
        assertEquals(Arrays.asList(new RestrictedDocumentSelectionResult.Completed(DocumentType.DRIVING_LICENCE, CountryCode.DE)), activity.results);
    }

    @Test
    public void aCountryTheTaskTakesNoDocumentOfFails() {
        ViewGroup types = show(CountryCode.IT);

        assertEquals(0, types.getChildCount());
        assertEquals(Arrays.asList(RestrictedDocumentSelectionResult.Failed.INSTANCE), activity.results);
    }

    @Test
    public void theScreenComesBackFromItsParcel() {
        DocumentSelectionScreen screen = new DocumentSelectionScreen(CountryCode.FR,
                Arrays.asList(DocumentType.PASSPORT, DocumentType.DRIVING_LICENCE));
        Parcel parcel = Parcel.obtain();
        screen.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);

        assertEquals(screen, new CountryDocumentsCreator().createFromParcel(parcel));
    }
}
