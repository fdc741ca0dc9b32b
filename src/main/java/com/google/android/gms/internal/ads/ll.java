package com.google.android.gms.internal.ads;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.navigation.la0;

import java.util.ArrayList;

/**
 * Reads an ml from a parcel written as tagged fields, so fields can be missing or in any order.
 */
public final class ll implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The end offset of this object's data; the loop must stop there and not at the end of the
        // parcel.
        int end = la0.x(parcel);
        String firstText = null;
        String secondText = null;
        ArrayList<String> firstList = null;
        ArrayList<String> secondList = null;
        // Fields missing from the parcel keep these defaults: null for text and lists, false for
        // flags.
        boolean firstFlag = false;
        boolean secondFlag = false;
        boolean thirdFlag = false;
        boolean fourthFlag = false;
        while (parcel.dataPosition() < end) {
            // Each header carries the field id that selects the reader below.
            int header = la0.q(parcel);
            switch (la0.k(header)) {
                case 2:
                    firstText = la0.f(parcel, header);
                    break;
                case 3:
                    secondText = la0.f(parcel, header);
                    break;
                case 4:
                    firstFlag = la0.l(parcel, header);
                    break;
                case 5:
                    secondFlag = la0.l(parcel, header);
                    break;
                case 6:
                    firstList = la0.h(parcel, header);
                    break;
                case 7:
                    thirdFlag = la0.l(parcel, header);
                    break;
                case 8:
                    fourthFlag = la0.l(parcel, header);
                    break;
                case 9:
                    secondList = la0.h(parcel, header);
                    break;
                default:
                    // Unknown field ids are skipped by size so newer writers do not break this
                    // reader.
                    la0.w(parcel, header);
                    break;
            }
        }
        // Checks the read position landed exactly on end.
        la0.j(parcel, end);
        // Constructor order differs from field id order; firstList, id 6, comes after the flags
        // with ids 4 and 5.
        return new ml(firstText, secondText, firstFlag, secondFlag, firstList, thirdFlag, fourthFlag, secondList);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ml[size];
    }
}
