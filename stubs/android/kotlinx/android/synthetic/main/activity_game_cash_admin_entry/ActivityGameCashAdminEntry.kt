// Stand-in for the kotlinx.android.synthetic views of activity_game_cash_admin_entry, which the
// Kotlin Android Extensions compiler plugin made and current Kotlin no longer has: one property a
// view name, each a findViewById.
package kotlinx.android.synthetic.main.activity_game_cash_admin_entry

import android.app.Activity
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import com.elberex.R

val Activity.txtDate: TextView get() = findViewById<TextView>(R.id.txtDate)
val Activity.btnSubmit: Button get() = findViewById<Button>(R.id.btnSubmit)
val Activity.edtGameCashAmmount: EditText get() = findViewById<EditText>(R.id.edtGameCashAmmount)
val Activity.spnrStore: Spinner get() = findViewById<Spinner>(R.id.spnrStore)
val Activity.spnrUserName: Spinner get() = findViewById<Spinner>(R.id.spnrUserName)
