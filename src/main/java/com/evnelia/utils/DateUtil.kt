/*
 * Formats, parses and compares dates in a time zone the caller names, creating a new
 * SimpleDateFormat on each call. Each comparison method parses yyyy-MM-dd strings into calendars
 * in one zone. It then passes them to the Calendar overload of isSameDayMonthYear, which checks
 * only day, month and year. An unrecognised zone ID resolves to GMT, as TimeZone.getTimeZone does.
 */
package com.evnelia.utils

import com.evnelia.models.DateOpeningTime
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import java.util.TimeZone

object  DateUtil {
    fun validateMMSlashDDFormat(date: String): Boolean {
            // Needs exactly five characters, so "12/31" passes while "13/01" fails the month range
            // check below.
            if(date.length!=5) return false

            try{
                val firstPart = date.split("/")[0]
                if(!(firstPart.toInt() in 0..12)) return false
            }catch (nfe: NumberFormatException){
                nfe.printStackTrace()
                return false
            }
            try{
                // A missing part after the slash becomes an empty string, which fails toInt and
                // returns false.
                val secondPart = date.split("/").getOrElse(1) { "" }
                secondPart.toInt()  //just a int conversion check
            }catch (nfe: NumberFormatException){
                nfe.printStackTrace()
                return false
            }

            return true
    }

    fun getCurrentDate(timeZoneID: String?):String{
        val timeZone = TimeZone.getTimeZone(timeZoneID)
        val df = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        df.timeZone = timeZone
        return df.format(Date())
    }

    @Throws(ParseException::class)
    fun getDate(dateIn: Date?,timeZoneID: String?):String{
        val timeZone = TimeZone.getTimeZone(timeZoneID)
        val df = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        df.timeZone = timeZone
        return df.format(dateIn!!)
    }

    @Throws(ParseException::class)
    fun getENGBDateToDate(dateIn: Date?,timeZoneID: String?):Date{
        val timeZone = TimeZone.getTimeZone(timeZoneID)
        val df = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        df.timeZone = timeZone
        // Formatting and then parsing in the same zone keeps the instant but drops the
        // milliseconds, e.g. 10:15:30.789 becomes 10:15:30.000.
        return df.parse(df.format(dateIn!!))!!
    }

    @Throws(ParseException::class)
    fun isENGBSameDateAsToday(dateIn: String?,timeZoneID: String?):Boolean{
        val timeZone=TimeZone.getTimeZone(timeZoneID)
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        sdf.timeZone = timeZone
        val dateNow = GregorianCalendar(timeZone)
            dateNow.setTime(Date())
        val dateParsed = GregorianCalendar(timeZone)
        // The string becomes midnight of that day in the zone, and only its calendar day is
        // compared with now.
        dateParsed.setTime(sdf.parse(dateIn!!)!!)
        return isSameDayMonthYear(dateNow,dateParsed)
    }

    @Throws(ParseException::class)
    fun isSameDayMonthYear(date: String?,daysAhead: Int,timeZoneID: String?):Boolean{
        val timeZone=TimeZone.getTimeZone(timeZoneID)
        val dateIn = Calendar.getInstance(timeZone)
        // Calendar is lenient by default, so day 31 plus a daysAhead of 1 rolls to day 1 of the
        // next month, and negative values count back.
        dateIn.set(dateIn!!.get(Calendar.YEAR),dateIn!!.get(Calendar.MONTH),dateIn!!.get(Calendar.DATE)+daysAhead)

        val sdf = SimpleDateFormat("yyyy-MM-dd")
        sdf.timeZone = timeZone
        val dateTemp = GregorianCalendar(timeZone)
        dateTemp.setTime(sdf.parse(date!!)!!)
        return isSameDayMonthYear(dateIn,dateTemp!!)
    }

    @Throws(ParseException::class)
    fun isNextDayDateOpeningTime(dateOpeningTime1:DateOpeningTime,dateOpeningTime2:DateOpeningTime,timeZoneID: String?):Boolean{
        val timeZone=TimeZone.getTimeZone(timeZoneID)
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        sdf.timeZone = timeZone
        val date1 = GregorianCalendar(timeZone)
        date1.setTime(sdf.parse(dateOpeningTime1.getSpecificDate()!!)!!)
        // The same rollover applies, so the result is true only when the second date is exactly
        // one day after the first.
        date1.set(date1.get(Calendar.YEAR),date1.get(Calendar.MONTH),date1.get(Calendar.DATE)+1)
        val date2 = GregorianCalendar(timeZone)
        date2.setTime(sdf.parse(dateOpeningTime2.getSpecificDate()!!)!!)
        return isSameDayMonthYear(date1,date2)
    }

    fun isSameDayMonthYear(a: Calendar, b: Calendar): Boolean {
        return a.get(Calendar.DATE) == b.get(Calendar.DATE) &&
                a.get(Calendar.MONTH) == b.get(Calendar.MONTH) &&
                a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
    }

    /**
     * Both formats use the US locale and the same zone, so only the layout changes, e.g.
     * "14:05:00" read with HH:mm:ss and written with hh:mm a gives "02:05 PM".
     */
    fun convertDateTime(serverDateTime:String?, format:String?, display:String?, timeZoneID: String?):String{
        // Returned as is when any step throws, such as on null input, an invalid pattern or
        // unparseable text.
        var newDisplayDate= ""
        try{
            val timeZone = TimeZone.getTimeZone(timeZoneID)
            val df=SimpleDateFormat(format, Locale.US)
            df.timeZone = timeZone
            val date:Date =df.parse(serverDateTime)
            val sdf=SimpleDateFormat(display,Locale.US)
             sdf.timeZone = timeZone
                newDisplayDate=sdf.format(date)
        }catch (ex: Exception){
            ex.printStackTrace()
        }
        return newDisplayDate
    }
}
