<%-- Stand-in for the real sign-in: there is no user store, any non-empty full name signs in. --%>
<%
    String nome = request.getParameter("nomecompleto");
    if (nome != null && !nome.isEmpty()) {
        session.setAttribute("nomecompleto", nome);
        response.sendRedirect(request.getParameter("redirect"));
        return;
    }
%>
<form method="post"><input name="nomecompleto"> <button>Entrar</button></form>
