// Stand-in for the Firebase KTX entry object (firebase-common-ktx, not served by the registry):
// the receiver of the `Firebase.auth` and `Firebase.database` extension properties.
package com.google.firebase.ktx

object Firebase
