/*
 * Generates arithmetic quiz questions, each with a right answer and a list of wrong answers. init
 * reads from the launching Intent which of plus, minus, times and divide are on and their largest
 * numbers, and it must run before nextQuestion. nextQuestion picks one enabled operation at random
 * and fills number1, number2, sign, answer and otherNumbers through a level generator. genComplex
 * instead builds a two-operation question in n1..n4 and gets its wrong answers from
 * genOtherNumbers. Both share questionList as a history of recent question strings and keep
 * generating until the string is not in it.
 */
package com.drarelin.mathgames

import android.content.Intent
import java.util.Random

class QuestGen { //Класс, включающий в себя генерацию вопросов.

	var answer = 0
	/**
	 * Operands of a complex question: n4 ends as its result, and n3 is often used for a helper
	 * value first.
	 */
	var n1 = 0
	var n2 = 0
	var n3 = 0
	var n4 = 0
	var number1 = 0
	var number2 = 0
	/**
	 * init must make this positive before nextQuestion, since Random.nextInt needs a positive
	 * bound.
	 */
	var operationCount = 0
	var questionString = ""
	var shortQuestion = ""
	var rightQuestion = ""
	/**
	 * Recent question strings, oldest first, shared by nextQuestion and genComplex.
	 */
	var questionList = ArrayList<String>()
	/**
	 * Index 0 is plus, 1 minus, 2 times and 3 divide: each holds the operation's position among
	 * the enabled ones, or -1 when it is off. For example, plus and times on gives [0, -1, 1, -1].
	 */
	var operations = IntArray(4)
	var maxNumber = IntArray(4)
	/**
	 * Each generator call starts a new list, so read it after the call.
	 */
	var otherNumbers = ArrayList<Int>()
	var random = Random()
	var sign = ""
	/**
	 * genComplex uses these limits; init overwrites them.
	 */
	var maxAdd = 20
	var maxMul = 9

	/**
	 * For answers of 1 or more every option stays positive: answer + 4 replaces answer - 1 for
	 * small answers, and answers above 20 get ±10. For example, answer 10 gives 8, 9, 11, 12, 13,
	 * 7, and answer 1 gives 5, 2, 3, 4.
	 */
	private fun genOtherNumbers() { //Генерация неправильных вариантов для ответов.
		otherNumbers = ArrayList()
		if (answer > 2)
			otherNumbers.add(answer - 2)
		if (answer > 1)
			otherNumbers.add(answer - 1)
		else
			otherNumbers.add(answer + 4)
		otherNumbers.add(answer + 1)
		otherNumbers.add(answer + 2)
		otherNumbers.add(answer + 3)
		if (answer > 20) {
			otherNumbers.add(answer + 10)
			otherNumbers.add(answer - 10)
		} else if (answer > 3)
				otherNumbers.add(answer - 3)
	}

	private fun levelDivide(otherNumbers: ArrayList<Int>) { //Генератор деления.
		// Quotient and divisor each lie in 2..maxNumber[3], so the division is exact. For example,
		// 4 and 7 give 28 ÷ 7 = ? with wrong answers 3, 5, 2, 6.
		answer = random.nextInt(maxNumber[3] - 1) + 2
		number2 = random.nextInt(maxNumber[3] - 1) + 2
		number1 = answer * number2
		questionString = "$number1 ÷ $number2 = ?"
		sign = "÷"
		otherNumbers.add(answer - 1)
		otherNumbers.add(answer + 1)
		if (answer > 2)
			otherNumbers.add(answer - 2)
		otherNumbers.add(answer + 2)
	}

	private fun levelMinus(otherNumbers: ArrayList<Int>) { //Генератор вычитания.
		// The subtrahend stays below the minuend, so the difference is at least 1. For example, 12
		// − 5 gives 7 with wrong answers 5, 6, 8, 9, 4, 10.
		number1 = random.nextInt(maxNumber[1] - 1) + 2
		number2 = random.nextInt(number1 - 1) + 1
		answer = number1 - number2
		questionString = "$number1 − $number2 = ?"
		sign = "−"
		if (answer > 2)
			otherNumbers.add(answer - 2)
		if (answer > 1)
			otherNumbers.add(answer - 1)
		otherNumbers.add(answer + 1)
		otherNumbers.add(answer + 2)
		if (answer > 20) {
			otherNumbers.add(answer + 10)
			otherNumbers.add(answer - 10)
		} else {
			if (answer > 3)
				otherNumbers.add(answer - 3)
			otherNumbers.add(answer + 3)
		}
	}

	private fun levelMultiply(otherNumbers: ArrayList<Int>) { //Генератор умножения.
		number1 = random.nextInt(maxNumber[2] - 1) + 2
		number2 = random.nextInt(maxNumber[2] - 1) + 2
		questionString = "$number1 × $number2 = ?"
		answer = number1 * number2
		sign = "×"
		// Wrong answers are products with a factor shifted by one. For example, 3 × 4 gives 6, 9,
		// 16, 20.
		otherNumbers.add((number1 - 1) * (number2 - 1))
		otherNumbers.add(number1 * (number2 - 1))
		// When number2 is number1 + 1, this product equals the right answer: for 3 × 4 it would be
		// 4 × 3.
		if (number2 - number1 != 1)
			otherNumbers.add((number1 + 1) * (number2 - 1))
		otherNumbers.add((number1 + 1) * number2)
		otherNumbers.add((number1 + 1) * (number2 + 1))
	}

	private fun levelPlus(otherNumbers: ArrayList<Int>) { //Генератор сложения.
		// The sum is drawn first, then split into two addends of at least 1.
		answer = random.nextInt(maxNumber[0] - 1) + 2
		number1 = random.nextInt(answer - 1) + 1
		number2 = answer - number1
		questionString = "$number1 + $number2 = ?"
		answer = number1 + number2
		sign = "+"
		if (answer > 2)
			otherNumbers.add(answer - 2)
		otherNumbers.add(answer - 1)
		otherNumbers.add(answer + 1)
		otherNumbers.add(answer + 2)

		if (answer > 20) {
			otherNumbers.add(answer + 10)
			otherNumbers.add(answer - 10)
		} else {
			if (answer > 3)
				otherNumbers.add(answer - 3)
			otherNumbers.add(answer + 3)
		}

	}
	fun genComplex() {
		do {
			when (random.nextInt(15)) {

				0 -> {
					// The total n4 in 5..maxAdd is split into three parts of at least 1. For
					// example, 12 with n3 5 and n2 3 gives 4 + 3 + 5.
					n4 = random.nextInt(maxAdd - 4) + 5
					n3 = random.nextInt(n4 - 2) + 1
					n2 = random.nextInt(n4 - n3 - 1) + 1
					n1 = n4 - n3 - n2
					questionString = "$n1 + $n2 + $n3 = ?"
				}

				1 -> {
					n1 = random.nextInt(maxAdd - 1) + 2
					n2 = random.nextInt(n1 - 1) + 1
					n3 = random.nextInt(n1 + n2 - 1) + 1
					// The bump stops the question from adding and subtracting the same number: 9 +
					// 4 − 4 becomes 9 + 5 − 4 = 10.
					if (n2 == n3)
						n2++
					n4 = n1 + n2 - n3
					questionString = "$n1 + $n2 − $n3 = ?"
				}

				2 -> {
					val sum = random.nextInt(9) + 2 //Сумма в скобках.
					n1 = random.nextInt(sum - 1) + 1
					n2 = sum - n1
					n3 = random.nextInt(9) + 2
					n4 = (n1 + n2) * n3
					questionString = "($n1 + $n2) × $n3 = ?"
				}

				3 -> {
					n1 = random.nextInt(maxAdd - 1) + 2
					n2 = random.nextInt(n1 - 1) + 1
					n3 = n1 - n2
					n4 = random.nextInt(maxAdd - n3) + n3 + 1
					// When n4 equals n1, the added number would equal n2, so n4 moves up by one.
					// For example, 10 − 4 with n4 10 becomes 10 − 4 + 5 = 11.
					if (n1 == n4)
						n4++
					n3 = n4 - n3
					questionString = "$n1 − $n2 + $n3 = ?"
				}

				4 -> {
					n1 = random.nextInt(maxAdd - 4) + 5
					n2 = random.nextInt(n1 - 2) + 1
					n3 = random.nextInt(n1 - n2 - 1) + 1
					n4 = n1 - n2 - n3
					questionString = "$n1 − $n2 − $n3 = ?"
				}

				5 -> {
					// n3 is first the difference inside the brackets, capped so that maxAdd - n3
					// stays positive, and is then redrawn as the multiplier. For example,
					// difference 4 with n1 13 gives (13 − 9) × 6 = 24.
					n3 = random.nextInt(maxMul - 1) + 2
					if (n3 + 1 > maxAdd)
						n3 = maxAdd - 2
					n1 = random.nextInt(maxAdd - n3) + n3 + 1
					n2 = n1 - n3
					n3 = random.nextInt(9) + 2
					n4 = (n1 - n2) * n3
					questionString = "($n1 − $n2) × $n3 = ?"
				}

				6 -> {
					// n3 starts as the exact quotient and then becomes the addend that lifts it to
					// n4. For example, quotient 5, divisor 3 and n4 12 give 15 ÷ 3 + 7 = 12.
					n3 = random.nextInt(9) + 2
					if (n3 + 1 > maxAdd)
						n3 = maxAdd - 2
					n2 = random.nextInt(maxMul - 1) + 2
					n1 = n2 * n3
					n4 = random.nextInt(maxAdd - n3) + n3 + 1
					n3 = n4 - n3
					questionString = "$n1 ÷ $n2 + $n3 = ?"
				}

				7 -> {
					n3 = random.nextInt(9) + 2
					n2 = random.nextInt(maxMul - 1) + 2
					n1 = n2 * n3
					// The result n4 stays below the quotient, so n3 is at least 1. For example, 24
					// ÷ 4 − 4 = 2.
					n4 = random.nextInt(n3 - 1) + 1
					n3 = n3 - n4
					questionString = "$n1 ÷ $n2 − $n3 = ?"
				}

				8 -> {
					val quotient = random.nextInt(9) + 2 //Результат деления.
					n2 = random.nextInt(maxMul - 1) + 2
					n1 = n2 * quotient
					n3 = random.nextInt(maxMul - 1) + 2
					n4 = quotient * n3
					questionString = "$n1 ÷ $n2 × $n3 = ?"
				}

				9 -> {
					n2 = random.nextInt(maxMul - 1) + 2
					n3 = random.nextInt(9) + 2
					// n1 is larger than n2 × n3 by 1..maxAdd, and that excess is the result. For
					// example, 19 − 4 × 3 = 7.
					n1 = random.nextInt(maxAdd) + n2 * n3 + 1
					n4 = n1 - n2 * n3
					questionString = "$n1 − $n2 × $n3 = ?"
				}

				10 -> {
					n2 = random.nextInt(maxMul - 1) + 2
					n3 = random.nextInt(9) + 2
					n1 = random.nextInt(maxAdd) + 1
					n4 = n1 + n2 * n3
					questionString = "$n1 + $n2 × $n3 = ?"
				}

				11 -> {
					n1 = random.nextInt(maxMul - 1) + 2
					n2 = random.nextInt(9) + 2
					n3 = random.nextInt(maxAdd) + 1
					n4 = n1 * n2 + n3
					questionString = "$n1 × $n2 + $n3 = ?"
				}

				12 -> {
					n1 = random.nextInt(maxMul - 1) + 2
					n2 = random.nextInt(9) + 2
					n3 = random.nextInt(n1 * n2 - 1) + 1
					n4 = n1 * n2 - n3
					questionString = "$n1 × $n2 − $n3 = ?"
				}

				13 -> {
					// Uses the same numbers as case 6, shown with the addend first.
					n3 = random.nextInt(9) + 2
					if (n3 + 1 > maxAdd)
						n3 = maxAdd - 2
					n2 = random.nextInt(maxMul - 1) + 2
					n1 = n2 * n3
					n4 = random.nextInt(maxAdd - n3) + n3 + 1
					n3 = n4 - n3
					questionString = "$n3 + $n1 ÷ $n2 = ?"
				}

				14 -> {
					val quotient = random.nextInt(9) + 2 //Результат деления.
					n3 = random.nextInt(maxMul - 1) + 2
					n2 = n3 * quotient
					// The result lands in 1..maxAdd. For example, 11 − 20 ÷ 5 = 7.
					n1 = random.nextInt(maxAdd) + quotient + 1
					n4 = n1 - quotient
					questionString = "$n1 − $n2 ÷ $n3 = ?"
				}
			}
		} while (questionList.contains(questionString))
		answer = n4
		questionList.add(questionString)
		// This history keeps 10 entries, unlike the limit in nextQuestion.
		if (questionList.size > 10)
			questionList.removeAt(0)
		genOtherNumbers()
	}


	/**
	 * Each operation is on unless its extra is false. Enabled operations get consecutive indexes,
	 * so r in 0 until operationCount matches exactly one of them. Plus and minus share addLevel
	 * (default 20), and times and divide share mulLevel (default 9).
	 */
	fun init(intent: Intent) { //Инициализация нужных операций.

		operationCount = 0 //Счетчик операций.

		for (j in 0..3) { //Цикл инициализации.
			if (intent.getBooleanExtra("operationChecked$j", true)) { //проверяем выбрана ли операция j.
				operations[j] = operationCount //Пишем её индекс.
				operationCount++ //Увеличиваем счетчик.
			} else
				operations[j] = -1
			if (j<2) { //Если j операция сложения или вычитания.
				maxNumber[j] = intent.getIntExtra("addLevel", 20) //Max число в вопросе получаем из переданного интента.
				maxAdd = maxNumber[j]
			}else {
				maxNumber[j] = intent.getIntExtra("mulLevel", 9) //Max число в вопросе получаем из переданного интента.
				maxMul = maxNumber[j]
			}
		}
	}


	fun nextQuestion() { //Функция формирования нового вопроса,
		do {
			val r = random.nextInt(operationCount) //выбор рандомной операции, среди выбранных.
			otherNumbers = ArrayList()
			if (operations[0] >= 0 && r == operations[0]) //если это сложение,
				levelPlus(otherNumbers) //то генерируем вопрос сложения.
			else if (operations[1]>=0 && r == operations[1]) //если вычитание
				levelMinus(otherNumbers) //то генерируем вопрос вычитания.
			else if (operations[2]>=0 && r == operations[2]) //если это умножение
				levelMultiply(otherNumbers) //то генерируем вопрос умножения.
			else if (operations[3]>=0 && r == operations[3])
				levelDivide(otherNumbers)
			else
				return
		} while (questionList.contains(questionString))
		// The limit below stays under the number of possible simple questions, so the loop above
		// can always find a new one. For example, plus alone with max 3 has 3 questions, so 2 are
		// kept.
		questionList.add(questionString)
		// The last 10 questions are not asked again, or all but one when the settings give fewer.
		if (questionList.size > minOf(10, countQuestions(operations, maxNumber) - 1)) questionList.removeAt(0)

		// For example, this gives 3 × 4 = 12, and shortQuestion gives 3 × 4.
		rightQuestion = "$number1 $sign $number2 = $answer"
		shortQuestion = "$number1 $sign $number2"
	}

	companion object {
		/**
		 * How many different simple questions the enabled operations (index >= 0) ask: with max m,
		 * m(m-1)/2 sums or differences, or (m-1)² products or quotients.
		 */
		@JvmStatic
		fun countQuestions(operations: IntArray, maxNumber: IntArray) = (0..3).filter { operations[it] >= 0 }
			.sumOf { if (it < 2) maxNumber[it] * (maxNumber[it] - 1) / 2 else (maxNumber[it] - 1) * (maxNumber[it] - 1) }

		/**
		 * How many different results they give: sums 2..m, differences 1..m-1, quotients 2..m and
		 * the products of two factors in 2..m.
		 */
		@JvmStatic
		fun countResults(operations: IntArray, maxNumber: IntArray): Int {
			// The set counts a repeated result once. For example, times alone with max 3 gives
			// products 4, 6, 6, 9 and a count of 3.
			val results = HashSet<Int>()
			// Minus and divide read indexes 1 and 3, which init sets equal to 0 and 2.
			for (a in 2..maxOf(maxNumber[0], maxNumber[2])) {
				if (operations[0] >= 0 && a <= maxNumber[0]) results.add(a)
				if (operations[1] >= 0 && a <= maxNumber[1]) results.add(a - 1)
				if (operations[3] >= 0 && a <= maxNumber[3]) results.add(a)
				if (operations[2] >= 0 && a <= maxNumber[2]) for (b in 2..maxNumber[2]) results.add(a * b)
			}
			return results.size
		}
	}
}
