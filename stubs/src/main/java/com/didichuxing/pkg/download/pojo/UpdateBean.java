/*
 * Stand-in for the outside package-download SDK's update answer: the packages it lists, each
 * under its key.
 */
package com.didichuxing.pkg.download.pojo;

import android.os.Parcel;
import android.os.Parcelable;

public class UpdateBean {

    public static class PkgsBean implements Parcelable {
        public String key;

        public PkgsBean() {
        }

        protected PkgsBean(Parcel in) {
            key = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(key);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<PkgsBean> CREATOR = new Creator<PkgsBean>() {
            @Override
            public PkgsBean createFromParcel(Parcel in) {
                return new PkgsBean(in);
            }

            @Override
            public PkgsBean[] newArray(int size) {
                return new PkgsBean[size];
            }
        };
    }
}
