/*
 * Rebuilds ChallengeState objects from a Parcel for the Android Parcelable machinery.
 */
package app.workflow

import android.os.Parcel
import android.os.Parcelable

import com.ixsafen.android.sdk.capture.ui.camera.liveness.challenges.LivenessPerformedChallenges

class ChallengeStateCreator : Parcelable.Creator<ChallengeState> {
    /**
     * Reads fields in a fixed order: the challenges string, then the serialized performed
     * challenges, then an int where any nonzero value means the flow completed.
     */
    override fun createFromParcel(source: Parcel): ChallengeState {
        return ChallengeState(
            livenessChallenges = source.readString(),
            livenessPerformedChallenges = source.readSerializable() as LivenessPerformedChallenges,
            livenessFlowCompleted = source.readInt() != 0
        )
    }

    override fun newArray(size: Int): Array<ChallengeState?> {
        return arrayOfNulls(size)
    }
}
