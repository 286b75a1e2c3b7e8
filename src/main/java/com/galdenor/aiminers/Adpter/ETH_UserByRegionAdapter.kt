/*
 * Shows countries as numbered rows, each giving its one-based position and the country name from
 * the matching CountriesResponse in the list.
 */
package com.galdenor.aiminers.Adpter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galdenor.aiminers.Activity.ETH_LeaderBoardActivity
import com.galdenor.aiminers.Model.Country.CountriesResponse
import com.galdenor.aiminers.R

class ETH_UserByRegionAdapter(
    var leaderboardActivity: ETH_LeaderBoardActivity,
    private val countryList: List<CountriesResponse>) : RecyclerView.Adapter<ETH_UserByRegionAdapter.MyClass>() {
    companion object{
        private const val TAG = "ETH_UserByRegionAdapter"
    }
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): MyClass {
        // Inflated without a parent, so the inflater does not apply the item root's layout_width
        // and layout_height.
        val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.by_region_item, null)
        return MyClass(view)
    }

    override fun onBindViewHolder(myClass: MyClass, position: Int) {
        val countryResponse : CountriesResponse = countryList[position]
        // Position 0 is shown as "1.".
        myClass.regionNumber.text = "${position + 1}."
        // Concatenating with an empty string turns a null countryName into the text "null".
        myClass.regionCountry.text = "" + countryResponse.countryName
    }

    override fun getItemCount(): Int {
        return countryList.size
    }

    inner class MyClass(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * A missing id makes the assertion throw when the holder is created.
         */
        val regionNumber: TextView = itemView.findViewById(R.id.byRegionNumber)!!
        val regionCountry: TextView = itemView.findViewById(R.id.txtName)!!
    }
}
