/*
 * Defines the status events carried by the subject in StatusState's sibling StatusStreams: idle,
 * cleared, a status's document id and type, a selected document id, a missed-call number, a
 * battery percentage and a tab to select. The data-carrying subtypes other than SelectTab compare
 * by value through equals and hashCode, while IdleState, ClearedState and SelectTab compare by
 * identity. All fields are public and mutable, so changing one after the object has been placed in
 * a hash-based collection breaks lookups.
 */
package app.call;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class StatusState {
    public StatusState() {
    }

    /**
     * Carries no data and does not override equals, so each instance equals only itself.
     */
    public static final class IdleState extends StatusState {
        public IdleState() {
        }
    }

    public static final class StatusInformationState extends StatusState {
        @Nullable
        public String documentId;
        @Nullable
        public String statusType;

        public final String getDocumentId() {
            return documentId;
        }

        public final String getStatusType() {
            return statusType;
        }

        /**
         * Equal only when the other object is also a StatusInformationState and both documentId
         * and statusType match, where two nulls count as a match.
         */
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof StatusInformationState) {
                    StatusInformationState state = (StatusInformationState) other;
                    if (Intrinsics.areEqual(this.documentId, state.documentId) && Intrinsics.areEqual(this.statusType, state.statusType)) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        public int hashCode() {
            String value = this.documentId;
            // The hash is 31 times the first field's hash plus the second's, using 0 for null;
            // documentId null with statusType "a" gives 0 * 31 + 97 = 97.
            int result = (value != null ? value.hashCode() : 0) * 31;
            value = this.statusType;
            return result + (value != null ? value.hashCode() : 0);
        }

        public String toString() {
            return "StatusInformationState(documentId=" + this.documentId + ", statusType=" + this.statusType + ")";
        }

        public StatusInformationState(@Nullable String documentId, @Nullable String statusType) {
            super((DefaultConstructorMarker) null);
            this.documentId = documentId;
            this.statusType = statusType;
        }
    }

    public static final class SelectedStatusState extends StatusState {
        @Nullable
        public String documentId;

        public final String getDocumentId() {
            return documentId;
        }

        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof StatusState.SelectedStatusState) {
                    SelectedStatusState state = (SelectedStatusState) other;
                    if (Intrinsics.areEqual(this.documentId, state.documentId)) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        public int hashCode() {
            String value = this.documentId;
            return value != null ? value.hashCode() : 0;
        }

        public String toString() {
            // The text label differs from the class name, so log output shows
            // SelectedStatusUpdated.
            return "SelectedStatusUpdated(documentId=" + documentId + ")";
        }

        public SelectedStatusState(@Nullable String documentId) {
            super((DefaultConstructorMarker) null);
            this.documentId = documentId;
        }
    }

    public static final class ClearedState extends StatusState {
        public ClearedState() {
        }
    }

    public static final class MissedCallState extends StatusState {
        @NotNull
        public String number;

        @NotNull
        public final String getNumber() {
            return number;
        }

        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof StatusState.MissedCallState) {
                    MissedCallState state = (MissedCallState) other;
                    if (Intrinsics.areEqual(this.number, state.number)) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        public int hashCode() {
            String value = this.number;
            return value != null ? value.hashCode() : 0;
        }

        public String toString() {
            return "ShowMissedCallState(number=" + this.number + ")";
        }

        public MissedCallState(@NotNull String number) {
            super((DefaultConstructorMarker) null);
            this.number = number;
        }
    }

    public static final class BatteryState extends StatusState {
        public int batteryPercent;

        public final int getBatteryPercent() {
            return this.batteryPercent;
        }

        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof BatteryState) {
                    BatteryState state = (BatteryState) other;
                    if (this.batteryPercent == state.batteryPercent) {
                        return true;
                    }
                }
                return false;
            } else {
                return true;
            }
        }

        public int hashCode() {
            // The percentage itself is the hash, so BatteryState(42) hashes to 42. This stays
            // consistent with equals, which compares only that field.
            return this.batteryPercent;
        }

        public String toString() {
            return "BatteryState(batteryPercent=" + this.batteryPercent + ")";
        }

        public BatteryState(int batteryPercent) {
            super((DefaultConstructorMarker) null);
            this.batteryPercent = batteryPercent;
        }
    }

    /**
     * Asks the status screen to show the page of the named tab, e.g. "Important".
     */
    public static final class SelectTab extends StatusState {
        /**
         * SelectTab overrides neither equals nor hashCode, so two SelectTab objects with the same
         * tab are still unequal.
         */
        @Nullable
        public String tab;

        @Nullable
        public final String getTab() {
            return tab;
        }

        public SelectTab(@Nullable String tab) {
            super((DefaultConstructorMarker) null);
            this.tab = tab;
        }
    }

    /**
     * Used by the data-carrying subtypes; it only delegates to the no-argument constructor.
     */
    public StatusState(DefaultConstructorMarker marker) {
        this();
    }
}
