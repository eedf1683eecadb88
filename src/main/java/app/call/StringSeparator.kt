package app.call

/**
 * Items are joined with "__,__", so ["a","b"] becomes "a__,__b" and an empty list gives "".
 */
fun List<String>.stringSeparator() : String{

    var test = ""
    for (item in this){
        test =  test!!+item+"__,__"
    }
    val lastIndex = test!!.lastIndexOf("__,__")
    if (lastIndex < 0) return test
    return test.substring(0,lastIndex)
}
