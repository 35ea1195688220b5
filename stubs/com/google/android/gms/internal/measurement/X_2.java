// Stand-in for the measurement SDK's bundle receiver interface (zzcf; play-services-measurement is not
// served): gets the result of an asynchronous measurement call.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

public interface X_2 {
    void onResult(Bundle result);
}
