package com.fenrevan.ui.carte

import android.os.Bundle
import android.util.Log

import androidx.appcompat.app.AppCompatActivity

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.fenrevan.R
import com.fenrevan.models.Paragraph
import com.fenrevan.service.DataManagerImpl

import models.Location
import models.Subject

/**
 * An activity despite its name; it receives the map through onMapReady and draws markers from
 * locations.
 */
class CarteFragment : AppCompatActivity(), OnMapReadyCallback {

    private lateinit var mMap: GoogleMap
    /**
     * Filled by the data callback and read by onMapReady, so markers only cover what has been
     * collected by then.
     */
    var locations: ArrayList<Location?> = ArrayList()
    private val databaseService = DataManagerImpl()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_carte)

        //on collecte les donnees
        databaseService.bindSubjectChangedListener(object : DataManagerImpl.SubjectChangedListener {
            override fun onDataReceived(subjectList: MutableList<Subject>) {
                // Each delivery holds all the data, so it replaces what an earlier one collected.
                locations.clear()

                //puis a chaque objet "dans" cette liste nommé ici subject (on va a chaque sujet)
                for (subject in subjectList) {

                    //ensuite on appelle la Map
                    val mapFragment = supportFragmentManager?.findFragmentById(R.id.mapFragment) as SupportMapFragment
                    // Requested once per subject, so onMapReady can run several times; each run
                    // clears the map before it marks the whole list.
                    mapFragment.getMapAsync(this@CarteFragment)

                    //on cree un nouveau tableau ayant pour type paragraph
                    val mTablePara : MutableList<Paragraph> = mutableListOf()
                    //et enfin on va ajouter les valeurs du tableau paragraphes type "Paragraph"
                    mTablePara.addAll(subject.paragraphs)

                    //on gere les Marker
                    //pour chaque locations "dans" mTablePara nommé iLoc (on va à chaque iLoc)
                    for (iLoc in mTablePara){
                        //la on exclue si l'element est vide ou absent
                        if (!iLoc.location?.latitude.isNullOrEmpty() && !iLoc.location?.longitude.isNullOrEmpty()) {
                            //on definit que locations contiendra toutes les data
                            locations.add(iLoc.location)

                            //un peu de debug
                            val latTest = iLoc.location?.latitude?.toDouble()
                            val lonTest = iLoc.location?.longitude?.toDouble()
                            val nameTest = iLoc.location?.name
                            Log.v("___DEBUG___", "test :$latTest")
                            Log.v("___DEBUG___", " $lonTest" )
                            Log.v("___DEBUG___", " $nameTest" )
                        }
                    }
                }
            }
        })
    }


    /**
     * Runs on the main thread once the map is ready; every call replaces the markers with those of
     * the whole list.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        //fonction Map ready permet d'attendre que la map soit pret
        mMap = googleMap
        mMap.clear()

        //addMarker to map
        for(location in locations) {

            val latitude = location?.latitude?.toDouble()
            val longitude = location?.longitude?.toDouble()
            // A LatLng is built only when both coordinates parse, otherwise no position is kept.
            val latLng = if (longitude != null && latitude != null) {
                LatLng(latitude,longitude)
            } else {
                null
            }
            val marker = if (latLng != null) {
                MarkerOptions().position(latLng).title(location!!.name as String)
            } else {
                null
            }
            mMap.addMarker(marker)


            //un peu de debug
            Log.v("___DEBUG___", "test :$latitude")
            Log.v("___DEBUG___", " $longitude" )

            // Each pass moves the camera, so it ends on the last location in the list.
            mMap.moveCamera(CameraUpdateFactory.newLatLng(latLng))
            //zoom minimal
            mMap.setMinZoomPreference(4f)
            //zoom maximal
            mMap.setMaxZoomPreference(14f)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        databaseService.unbindListeners()
    }

}
